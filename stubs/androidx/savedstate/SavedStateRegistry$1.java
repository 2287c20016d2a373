// Stand-in for AndroidX's SavedStateRegistry$1: the lifecycle observer that belongs to a registry.
package androidx.savedstate;

public final class SavedStateRegistry$1 {
    public final c_2 registry;

    public SavedStateRegistry$1(c_2 registry) {
        this.registry = registry;
    }
}
