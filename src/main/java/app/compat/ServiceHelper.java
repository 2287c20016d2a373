/*
 * Looks up the system NotificationManager by class through the given context.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;

public final class ServiceHelper {
    public static NotificationManager getService(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
}
