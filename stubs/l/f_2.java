// Stand-in for AndroidX SafeIterableMap (shrunk to l.f_2): an ordered map that keeps its live
// iterators in c.
package l;

import java.util.LinkedHashMap;
import java.util.WeakHashMap;

public class f_2 extends LinkedHashMap<Object, Object> {
    public final WeakHashMap<Object, Boolean> c = new WeakHashMap<>();
}
