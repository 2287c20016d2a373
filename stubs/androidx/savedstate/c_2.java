// Stand-in for AndroidX SavedStateRegistry (shrunk to androidx.savedstate.c_2): providers (a), the
// restored bundle (b), whether it was restored (c), whether recreation is allowed (e).
package androidx.savedstate;

import android.os.Bundle;

import l.f_2;

public final class c_2 {
    public f_2 a;
    public Bundle b;
    public boolean c;
    public boolean e;
}
