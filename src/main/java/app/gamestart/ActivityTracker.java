/*
 * Writes one debug log line for each activity lifecycle callback when registered as the
 * Application's activity lifecycle callbacks. This lets the order of creation, start, resume,
 * pause, stop, state saving and destruction across screens be followed in the log.
 */
package app.gamestart;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs each lifecycle event of the app's activities.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Each line reads "event: SimpleName" under the tag ActivityTracker, for example "resumed:
     * ByWebViewActivity"; anonymous activity classes have an empty simple name.
     */
    private static void log(String event, Activity activity) {
        Log.d("ActivityTracker", event + ": " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log("created", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log("started", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log("resumed", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log("paused", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log("stopped", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        log("saveInstanceState", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log("destroyed", activity);
    }
}
