// Stand-in for AndroidX ActivityCompat (shrunk to q.c_2): the permission request.
package q;

import android.app.Activity;

public final class c_2 {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
