// Stand-in for AndroidX SupportMenuItem (shrunk to v.a_2).
package v;

import android.view.MenuItem;

public interface a_2 extends MenuItem {
}
