// Stand-in for AndroidX SimpleArrayMap (shrunk to m.k_2), handed on to java.util.
package m;

import java.util.HashMap;

public class k_2 extends HashMap<Object, Object> {
}
