// Stand-in for AndroidX's SavedStateRegistry$1: the lifecycle observer that belongs to a registry.
package androidx.savedstate;

import androidx.lifecycle.LifecycleObserver;

/**
 * AndroidX's observer sets allowingSavingState on ON_START and clears it on ON_STOP. This one has
 * no callback, so that flag never changes through it.
 */
public final class SavedStateRegistry$1 implements LifecycleObserver {
    public final SavedStateRegistry registry;

    public SavedStateRegistry$1(SavedStateRegistry registry) {
        this.registry = registry;
    }
}
