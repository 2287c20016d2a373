// Stand-in for AppCompat's MenuItemImpl: an item of a MenuBuilder, over the framework item that
// menu made.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

/**
 * AppCompat's MenuItemImpl holds its own state and wraps no item.
 */
public final class MenuItemImpl extends MenuItemWrapperICS implements SupportMenuItem {
    public MenuItemImpl(Context context, MenuItem item) {
        super(context, item);
    }
}
