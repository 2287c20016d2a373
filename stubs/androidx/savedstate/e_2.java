// Stand-in for AndroidX SavedStateRegistryOwner (shrunk to androidx.savedstate.e_2): d() is its lifecycle.
package androidx.savedstate;

import androidx.lifecycle.l_2;

public interface e_2 {
    l_2 d();
}
