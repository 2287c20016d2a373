/*
 * Creates a saved-state registry for an owner and moves the registry's data in and out of the
 * activity's instance-state Bundle. The constructor builds an empty, unrestored registry.
 * performRestore must run first, during the owner's INITIALIZED stage, and loads the stored
 * sub-bundle. Each later performSave merges that restored data with the current output of every
 * registered provider and writes it back under the same key.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

public final class SavedStateRegistryController {
    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry savedStateRegistry;

    /**
     * The registry starts with no providers and with saving allowed. The owner is only stored, so
     * it may be an object still under construction, as in ActivityRef's field initializer.
     */
    public SavedStateRegistryController(SavedStateRegistryOwner savedStateOwner) {
        this.owner = savedStateOwner;
        SavedStateRegistry registry = new SavedStateRegistry();
        registry.components = new SafeIterableMap();
        registry.allowingSavingState = true;
        this.savedStateRegistry = registry;
    }

    /**
     * Must run while the owner's lifecycle is still INITIALIZED, and only once per registry;
     * otherwise it throws. The Recreator observer is added before the restore step.
     */
    public final void performRestore(Bundle savedState) {
        LifecycleRegistry lifecycle = owner.getLifecycle();
        if (lifecycle.state == Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(new Recreator(owner));
            if (!savedStateRegistry.restored) {
                // A null bundle (first launch) leaves any previously restored state unchanged.
                // Only the sub-bundle under the registry key is read.
                if (savedState != null) {
                    savedStateRegistry.restoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                }
                lifecycle.addObserver(new SavedStateRegistry$1(savedStateRegistry));
                savedStateRegistry.restored = true;
                return;
            }
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    public final void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        Bundle restoredState = savedStateRegistry.restoredState;
        // Restored entries are copied first so that a live provider's output replaces an entry
        // with the same key, while state of components not registered again is carried over
        // unchanged.
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        SafeIterableMap providers = savedStateRegistry.components;
        // Registering the iterator in the map's iterators table lets SafeIterableMap adjust it if
        // a provider is removed while saving runs.
        SafeIterableMap.IteratorWithAdditions iterator = new SafeIterableMap.IteratorWithAdditions(providers);
        providers.iterators.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            // Example: restored {"a": A, "b": B} and one provider under "b" that returns C give
            // {"a": A, "b": C}.
            components.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
