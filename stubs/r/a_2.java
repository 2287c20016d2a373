// Stand-in for AndroidX ContextCompat (shrunk to r.a_2): the permission check.
package r;

import android.content.Context;

public final class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
