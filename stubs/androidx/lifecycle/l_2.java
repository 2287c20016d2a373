// Stand-in for AndroidX LifecycleRegistry (shrunk to androidx.lifecycle.l_2): the owner's state in b
// and the observers added to it.
package androidx.lifecycle;

import java.util.ArrayList;

public class l_2 {
    public h_2 b = h_2.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public void a(Object observer) {
        observers.add(observer);
    }
}
