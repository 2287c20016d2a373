// Stand-in for AndroidX LifecycleRegistry: the owner's state and the observers added to it.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {
    public State state = State.INITIALIZED;
    public final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    @Override
    public void addObserver(LifecycleObserver observer) {
        // Only stores the observer; LifecycleRegistry also moves it up to the current state.
        observers.add(observer);
    }

    @Override public void removeObserver(LifecycleObserver observer) { observers.remove(observer); }
    @Override public State getCurrentState() { return state; }
}
