// Stand-in for AndroidX SavedStateRegistry.SavedStateProvider (shrunk to androidx.savedstate.b).
package androidx.savedstate;

import android.os.Bundle;

public interface b {
    Bundle a();
}
