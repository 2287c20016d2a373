// Stand-in for AndroidX SafeIterableMap.IteratorWithAdditions (shrunk to l.d_2): walks the entries
// of an l.f_2 in insertion order.
package l;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class d_2 implements Iterator<Map.Entry<Object, Object>> {
    private final Iterator<Map.Entry<Object, Object>> entries;

    public d_2(f_2 map) {
        entries = new ArrayList<>(map.entrySet()).iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Object, Object> next() {
        return entries.next();
    }
}
