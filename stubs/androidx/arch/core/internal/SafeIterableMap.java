// Stand-in for AndroidX SafeIterableMap: an ordered map that keeps its live iterators in iterators.
package androidx.arch.core.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap extends LinkedHashMap<Object, Object> {
    public final WeakHashMap<Object, Boolean> iterators = new WeakHashMap<>();

    /** Walks the entries of a SafeIterableMap in insertion order. */
    public static final class IteratorWithAdditions implements Iterator<Map.Entry<Object, Object>> {
        private final Iterator<Map.Entry<Object, Object>> entries;

        public IteratorWithAdditions(SafeIterableMap map) {
            // Copies the entries up front, so later additions are missed; AndroidX's
            // IteratorWithAdditions sees them.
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
}
