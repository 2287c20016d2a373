/*
 * Drives ByWebViewActivity under Robolectric and checks its page-facing behaviour through the
 * WebView shadow. It covers title and progress, back navigation, the two JavaScript interfaces,
 * JavaScript dialogs, the file chooser round trip, fullscreen video, image saving with its
 * permission step, and saved-state recreation. Each test starts from a freshly set-up activity
 * loaded with URL and reaches the chrome client through the one installed on the WebView.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.savedstate.SavedStateRegistryController;

import app.jsbridge.WebBridge;

import com.example.myapplication.ui.webviewstudy.ui.ByWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import webview.CustomWebChromeClient;
import webview.JsBridge;

/** Jobs 7-14: the game screen, its JS bridge and interfaces, dialogs, chooser, video, image save, saved state. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private static final String URL = "https://localhost?sd=3";
    private ActivityController<ByWebViewActivity> controller;
    private ByWebViewActivity activity;
    private CustomWebChromeClient chrome;

    @Before
    public void open() {
        // setup runs create, start and resume, so onCreate has already loaded URL and installed
        // every client and interface.
        controller = Robolectric.buildActivity(ByWebViewActivity.class, new Intent().putExtra("url", URL)).setup();
        activity = controller.get();
        chrome = (CustomWebChromeClient) shadowOf(activity.webView).getWebChromeClient();
    }

    /**
     * Clicks the button on the newest dialog and idles the main looper so its click handler runs
     * before the caller asserts; the dialog is returned so its message can be read.
     */
    private static AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheGameWithItsTitleProgressAndHistory() {
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        chrome.onReceivedTitle(activity.webView, "Lobby");
        assertEquals("Lobby", activity.titleView.getText().toString());
        // Progress below 100 keeps the bar at that value, and 100 hides it.
        chrome.onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // With history, the back press goes back one page and the screen stays open; without
        // history, the default handling finishes the activity.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webBridgeShowSourceLogsThePage() {
        ((WebBridge) shadowOf(activity.webView).getJavascriptInterface("webBridge")).showSource("<html>game</html>");
        assertEquals("<html>game</html>", ShadowLog.getLogsForTag("showSourceCode").get(0).msg);
    }

    @Test
    public void jsBridgeOpensWindowsInTheBrowserAndReportsEvents() {
        JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("jsBridge");
        // The events other than openWindow must not start anything, because the next started
        // activity checked below has to be the browser intent for openWindow's url.
        bridge.postMessage("register", "{}");
        bridge.postMessage("firstrecharge", "{\"amount\":1}");
        bridge.postMessage("openWindow", "{\"url\":\"https://example.org/pay\"}");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/pay"), browser.getData());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));

        // Data that is no JSON object, and a link that no app opens, are logged, not thrown.
        bridge.postMessage("register", "");
        bridge.postMessage("openWindow", "");
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, so
        // the last call checks that the bridge handles that failure. The assertNull shows that
        // neither faulty call started anything.
        shadowOf(activity.getApplication()).checkActivities(true);
        bridge.postMessage("openWindow", "{\"url\":\"nohandler://x\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void jsDialogsReturnTheUsersAnswer() {
        JsResult alert = new JsResult(result -> { });
        // Returning true tells the WebView that the app shows the alert itself; the positive
        // button confirms it, so getResult is true.
        assertTrue(chrome.onJsAlert(activity.webView, URL, "Hi", alert));
        assertEquals("Hi", shadowOf(answer(AlertDialog.BUTTON_POSITIVE)).getMessage());
        assertTrue(alert.getResult());

        JsResult confirm = new JsResult(result -> { });
        chrome.onJsConfirm(activity.webView, URL, "Sure?", confirm);
        // The negative button cancels the confirm, which reads back as false.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(confirm.getResult());

        JsPromptResult prompt = new JsPromptResult(result -> { });
        chrome.onJsPrompt(activity.webView, URL, "Name?", "guest", prompt);
        // Idling first lets the prompt dialog appear. Its EditText is prefilled with the default
        // value, and the edited text is what the page receives on OK.
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = (EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        assertEquals("guest", field.getText().toString());
        field.setText("ana");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("ana", prompt.getStringResult());
    }

    @Test
    public void fileChooserResultReachesTheCallback() {
        Uri[][] chosen = new Uri[1][];
        chrome.onShowFileChooser(activity.webView, uris -> chosen[0] = uris, null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Code 2 is the request code onActivityResult matches, and receiveResult routes the picked
        // Uri through that method.
        assertEquals(2, request.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        Uri picture = Uri.parse("content://media/picture/1");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(new Uri[]{picture}, chosen[0]);
        // A cleared callback means that a second result would not reach the page again.
        assertNull(chrome.fileCallback);
    }

    @Test
    public void fullscreenVideoTurnsLandscapeAndBack() {
        boolean[] hidden = new boolean[1];
        View video = new View(activity);
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // While the video shows, it sits in the chrome client's container, the screen is landscape
        // and the WebView is invisible. Hiding reverses all three and calls the callback given on
        // show.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertSame(chrome.customContainer, video.getParent());
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());
        chrome.onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        // Both helpers must return values rather than null.
        assertTrue(chrome.getVideoLoadingProgressView() instanceof ProgressBar);
        assertNotNull(chrome.getDefaultVideoPoster());
    }

    @Test
    public void imageSaveAsksForPermissionThenSavesOrToastsTheFailure() {
        DownloadListener download = shadowOf(activity.webView).getDownloadListener();
        String png = "data:image/png;base64,iVBORw0KGgo=";
        // Without the permission the download is not saved at all: only the request is made, so no
        // toast appears.
        download.onDownloadStart(png, "", "", "image/png", 0);
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // After the grant the same payload is saved. A payload the decoder rejects ends in the
        // failure toast instead of an exception escaping the listener.
        download.onDownloadStart(png, "", "", "image/png", 0);
        assertEquals("Image saved successfully!", ShadowToast.getTextOfLatestToast());
        download.onDownloadStart("data:image/png;base64,=bad", "", "", "image/png", 0);
        assertEquals("Failed to save image!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedStateBundleSurvivesRecreation() {
        String key = "androidx.lifecycle.BundlableSavedStateRegistry.key";
        Bundle saved = new Bundle();
        // Saving writes the registry's bundle under the key even with no providers, because
        // performSave always puts the components bundle.
        controller.saveInstanceState(saved);
        assertTrue(saved.containsKey(key));
        Bundle component = new Bundle();
        component.putString("page", "lobby");
        // The added "game" entry plays the part of state from a component that the new activity
        // never registers again.
        saved.getBundle(key).putBundle("game", component);

        ActivityController<ByWebViewActivity> recreated =
                Robolectric.buildActivity(ByWebViewActivity.class, new Intent().putExtra("url", URL)).setup(saved);
        Bundle savedAgain = new Bundle();
        recreated.saveInstanceState(savedAgain);
        // It survives because performSave copies the restored entries before provider output, and
        // no provider overrides "game".
        assertEquals("lobby", savedAgain.getBundle(key).getBundle("game").getString("page"));
        // Restoring is allowed once, while the owner is still initializing.
        assertThrows(IllegalStateException.class, () -> new SavedStateRegistryController(recreated.get()).performRestore(saved));
    }
}
