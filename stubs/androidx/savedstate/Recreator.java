// Stand-in for AndroidX's Recreator: the lifecycle observer that belongs to a saved-state owner.
package androidx.savedstate;

import androidx.lifecycle.LifecycleObserver;

/**
 * Unlike AndroidX, this has no onStateChanged callback, so reaching ON_CREATE recreates nothing
 * and the restored bundle is never read.
 */
public final class Recreator implements LifecycleObserver {
    public final SavedStateRegistryOwner owner;

    public Recreator(SavedStateRegistryOwner owner) {
        this.owner = owner;
    }
}
