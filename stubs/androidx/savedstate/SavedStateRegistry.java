// Stand-in for AndroidX SavedStateRegistry: its providers, the restored bundle, whether it was
// restored, whether saving state is allowed, and the provider interface.
package androidx.savedstate;

import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;

/**
 * Only the fields remain. Nothing here registers providers, consumes restored state or saves
 * state, so these values change only when something assigns them directly.
 */
public final class SavedStateRegistry {
    public SafeIterableMap components;
    public Bundle restoredState;
    public boolean restored;
    public boolean allowingSavingState;

    public interface SavedStateProvider {
        Bundle saveState();
    }
}
