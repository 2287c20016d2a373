// Stand-in for AppCompat's MenuBuilder, handed on to the framework's MenuBuilder: a MenuItemImpl
// reaches it as the framework item inside.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuPresenter;

public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }

    @Override
    public boolean performItemAction(MenuItem item, MenuPresenter presenter, int flags) {
        // Unwraps a MenuItemImpl first; AppCompat's MenuBuilder acts on the MenuItemImpl itself.
        return super.performItemAction(item instanceof MenuItemImpl ? ((MenuItemImpl) item).wrappedObject : item, presenter, flags);
    }
}
