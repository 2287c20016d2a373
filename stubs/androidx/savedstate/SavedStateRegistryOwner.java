// Stand-in for AndroidX SavedStateRegistryOwner: getLifecycle() is its lifecycle.
package androidx.savedstate;

import androidx.lifecycle.LifecycleRegistry;

/**
 * Unlike AndroidX, this does not extend LifecycleOwner and has no getSavedStateRegistry().
 */
public interface SavedStateRegistryOwner {
    LifecycleRegistry getLifecycle();
}
