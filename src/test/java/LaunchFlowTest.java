/*
 * Robolectric tests of the launch path. Each test builds GameActivity and lets its work run
 * through TestSupport.runUntil. It then checks the ByWebViewActivity intent that gets started,
 * mostly its url extra, or the dialog shown when no healthy domain is found. The game server is
 * started once before any test. Every launch stores its ActivityController in one field, and the
 * @After hook destroys only the last one, so a test that launches twice destroys the first
 * controller itself.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.example.myapplication.ui.webviewstudy.App;
import com.example.myapplication.ui.webviewstudy.GameActivity;
import com.example.myapplication.ui.webviewstudy.ui.ByWebViewActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import testsupport.TestSupport;

import webview.JsBridge;

/** Jobs 1-5: the app's start, the launch screen, config and pool, domain choice, the game url. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    /**
     * Holds the last activity built; it stays null in tests that never launch GameActivity, which
     * is why destroy checks it.
     */
    private ActivityController<GameActivity> controller;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startGameServer();
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Launches GameActivity with the intent and returns the url of the game screen it opens. */
    private String launch(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it popped; getNextStartedActivity consumes it,
        // and the poll gives up after about 10 s.
        assertTrue(TestSupport.runUntil(() -> (started[0] = shadowOf(controller.get()).getNextStartedActivity()) != null));
        assertEquals(ByWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0].getStringExtra("url");
    }

    @Test
    public void appTracksActivities() throws Exception {
        launch(new Intent());
        assertEquals("created: GameActivity", ShadowLog.getLogsForTag("ActivityTracker").get(0).msg);
    }

    @Test
    public void attachRecreatesAWebViewLockHeldElsewhere() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File lockFile = new File(context.getDataDir(), "app_webview/webview_data.lock");
        lockFile.getParentFile().mkdirs();
        // Holds an exclusive lock on the file in this JVM and writes one byte, so App meets a
        // locked, non-empty file.
        try (RandomAccessFile held = new RandomAccessFile(lockFile, "rw"); FileLock lock = held.getChannel().lock()) {
            held.write(1);
            new App().attachBaseContext(context);
        }
        assertTrue(lockFile.exists());
        // Length 0 shows that a new empty file now stands there, not the locked file with its
        // byte.
        assertEquals(0, lockFile.length());
    }

    @Test
    public void healthyConfigDomainStartsTheGameAndTheWatch() throws Exception {
        String url = launch(new Intent());
        // With no login from an intent extra or the clipboard, the query carries only lang, ch and
        // sd after the chosen domain.
        assertEquals("https://localhost?lang=en&ch=app&sd=3", url);
        assertEquals("https://localhost", controller.get().domainManager.currentDomain);
        // The first channel registered must have the id game_channel.
        assertEquals("game_channel", shadowOf(controller.get().getSystemService(android.app.NotificationManager.class))
                .getNotificationChannels().get(0).getId());
    }

    @Test
    public void loginInfoComesFromTheViewIntentElseTheClipboard() throws Exception {
        // Flag 0 is Base64.DEFAULT; the decoded extra is a query string whose acc value must reach
        // the url.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open"))
                .putExtra("accountInfo", Base64.encodeToString("acc=alice&pass=p1".getBytes(), 0));
        assertEquals("alice", Uri.parse(launch(view)).getQueryParameter("acc"));
        // The account name may appear in no log message at all.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("alice")));
        controller.destroy();

        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // With a plain launch intent the login comes from the clipboard instead, Base64 encoded
        // the same way.
        clipboard.setPrimaryClip(ClipData.newPlainText("", Base64.encodeToString("token=t9".getBytes(), 0)));
        Uri fromClipboard = Uri.parse(launch(new Intent()));
        assertEquals("t9", fromClipboard.getQueryParameter("token"));
        // sd=3 survives next to the token, so clipboard fields are added to the base query and do
        // not replace it.
        assertEquals("3", fromClipboard.getQueryParameter("sd"));
        controller.destroy();

        // Clipboard text that names no login field is no login info.
        clipboard.setPrimaryClip(ClipData.newPlainText("", Base64.encodeToString("hello=1".getBytes(), 0)));
        assertNull(Uri.parse(launch(new Intent())).getQueryParameter("hello"));
    }

    @Test
    public void loginInfoSavedByThePageJoinsTheNextLaunchUntilCleared() throws Exception {
        ByWebViewActivity screen = Robolectric.buildActivity(ByWebViewActivity.class,
                new Intent().putExtra("url", "https://localhost")).setup().get();
        JsBridge bridge = (JsBridge) shadowOf(screen.webView).getJavascriptInterface("jsBridge");
        // The page saves acc, pass and a token whose value is the text undefined.
        bridge.postMessage("saveLoginInfo", "{\"acc\":\"bob\",\"pass\":\"pw\",\"token\":\"undefined\"}");
        Uri url = Uri.parse(launch(new Intent()));
        assertEquals("bob", url.getQueryParameter("acc"));
        assertEquals("pw", url.getQueryParameter("pass"));
        // A token saved as the text undefined is dropped and does not go into the url.
        assertNull(url.getQueryParameter("token"));
        controller.destroy();

        bridge.postMessage("clearLoginInfo", "{}");
        assertNull(Uri.parse(launch(new Intent())).getQueryParameter("acc"));
    }

    @Test
    public void noHealthyDomainInTheSavedPoolShowsTheDialogWhoseOkCloses() throws Exception {
        // commit writes synchronously, so the pool holds only this one url before the activity
        // starts; the test expects that url to be judged unhealthy.
        RuntimeEnvironment.getApplication().getSharedPreferences("url_prefs", Context.MODE_PRIVATE).edit()
                .putString("successful_urls", "[\"https://localhost/down\"]").commit();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        assertTrue(TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unable to find an available game domain. Do you want to exit?", shadowOf(dialog).getMessage());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.runUntil(controller.get()::isFinishing));
    }
}
