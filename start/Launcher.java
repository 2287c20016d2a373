/*
 * Builds whatever activity the manifest names as launcher and waits for it to start another
 * activity or to show a dialog. It then reports that outcome on stdout and asserts nothing.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.example.myapplication.ui.webviewstudy.GameActivity;
import com.example.myapplication.ui.webviewstudy.ui.ByWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestSupport;

/**
 * The start, not a test: does the host's part under Robolectric. It launches the manifest's
 * launcher activity, lets its background work and UI thread run, opens the activity that one starts
 * with that very intent, and prints what each screen shows. Run it with
 * `mvn -q surefire:test -Dtest=Launcher` after the build; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The class is loaded by the name in the intent's component, so the casts below assume it
        // is GameActivity and the next activity ByWebViewActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent[] next = new Intent[1];
        // Polling stops at whichever appears first: a started intent or a dialog.
        TestSupport.runUntil(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() != null);
        if (next[0] == null) {
            System.out.println("Launch screen dialog: " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
            return;
        }
        System.out.println("Launch screen chose the domain: " + ((GameActivity) launcher).domainManager.currentDomain);
        // Built with the very intent the launcher started, so its url extra reaches the game
        // screen.
        Activity game = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        System.out.println("Game screen WebView loaded: " + shadowOf(((ByWebViewActivity) game).webView).getLastLoadedUrl());
    }
}
