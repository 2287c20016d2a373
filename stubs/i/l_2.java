// Stand-in for AppCompat's MenuBuilder (shrunk to i.l_2), handed on to the framework's MenuBuilder.
package i;

import android.content.Context;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuPresenter;

public class l_2 extends MenuBuilder {
    public l_2(Context context) {
        super(context);
    }

    public void c(boolean closeAllMenus) {
        close(closeAllMenus);
    }

    public boolean q(MenuItem item, MenuPresenter presenter, int flags) {
        return performItemAction(((n_2) item).b, presenter, flags);
    }
}
