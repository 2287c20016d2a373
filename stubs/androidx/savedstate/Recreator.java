// Stand-in for AndroidX's Recreator: the lifecycle observer that belongs to a saved-state owner.
package androidx.savedstate;

public final class Recreator {
    public final e_2 owner;

    public Recreator(e_2 owner) {
        this.owner = owner;
    }
}
