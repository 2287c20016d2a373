/*
 * Exercises PeriodicTask end to end under Robolectric against the test game server. A launched
 * GameActivity supplies the DomainManager and a separate game screen receives the broadcasts. Each
 * test seeds the saved URL pool in "url_prefs" before running one round synchronously. The three
 * cases cover a healthy current domain, a switch to the next healthy pool entry, and the exit
 * dialog when no healthy domain is left.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.example.myapplication.ui.webviewstudy.GameActivity;
import com.example.myapplication.ui.webviewstudy.ui.ByWebViewActivity;

import domain.DomainManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tasks.PeriodicTask;

import testsupport.TestSupport;

/** The domain watch that runs while the game is open. */
@RunWith(RobolectricTestRunner.class)
public class DomainWatchTest {
    private SharedPreferences pool;
    private ActivityController<GameActivity> launcher;
    private DomainManager manager;
    private ByWebViewActivity screen;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startGameServer();
    }

    /** A launch whose saved pool has no healthy domain: it stops at the dialog, with no watch scheduled. */
    @Before
    public void launch() throws Exception {
        pool = RuntimeEnvironment.getApplication().getSharedPreferences("url_prefs", Context.MODE_PRIVATE);
        savePool("[\"https://localhost/down\"]");
        launcher = Robolectric.buildActivity(GameActivity.class).setup();
        // Waiting for the launch dialog makes sure the launch's own work is over before tests
        // change the pool, and resetting it leaves only the dialogs each test raises itself.
        assertTrue(TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.reset();
        manager = launcher.get().domainManager;
        screen = Robolectric.buildActivity(ByWebViewActivity.class, new Intent().putExtra("url", "https://localhost/old")).setup().get();
    }

    @After
    public void destroy() {
        launcher.destroy();
    }

    private void savePool(String json) {
        // commit writes synchronously, so the pool is in place before the round reads it.
        pool.edit().putString("successful_urls", json).commit();
    }

    private void runWatch(String currentDomain) throws Exception {
        manager.currentDomain = currentDomain;
        new PeriodicTask(manager, 6).run();
        // The round runs on the test thread; idling the main looper afterwards delivers its
        // broadcast to the screen's receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void healthyDomainRefreshesThePoolFromTheServer() throws Exception {
        runWatch("https://localhost");
        // The expected text escapes each "/" as "\/", the form JSONArray.toString writes, and the
        // screen keeps its old page.
        assertEquals("[\"https:\\/\\/localhost\"]", pool.getString("successful_urls", null));
        assertEquals("https://localhost/old", shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void unhealthyDomainMovesTheGameToTheNextHealthyOne() throws Exception {
        savePool("[\"https://localhost/down\", \"https://localhost\"]");
        runWatch("https://localhost/gone");
        assertEquals("https://localhost", manager.currentDomain);
        assertEquals("https://localhost", shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void noHealthyDomainLeftOffersToExit() throws Exception {
        // The pool still holds only the down domain saved at launch, so no candidate is healthy.
        runWatch("https://localhost/gone");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unable to find an available game domain. Do you want to exit?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.runUntil(screen::isFinishing));
    }
}
