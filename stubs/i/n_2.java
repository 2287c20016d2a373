// Stand-in for AppCompat's MenuItemImpl (shrunk to i.n_2): an item of an i.l_2, over the
// framework item that menu made.
package i;

import android.content.Context;
import android.view.MenuItem;

public final class n_2 extends s_2 implements v.a_2 {
    public n_2(Context context, MenuItem item) {
        super(context, item);
    }
}
