// Stand-in for AppCompat's ActionMode.Callback (shrunk to h.a_2): e create, a prepare, b item clicked,
// d destroy.
package h;

import android.view.Menu;
import android.view.MenuItem;

import i.l_2;

public interface a_2 {
    boolean e(b mode, l_2 menu);

    boolean a(b mode, Menu menu);

    boolean b(b mode, MenuItem item);

    void d(b mode);
}
