// Stand-in for AppCompat's ActionMode, whose members are the framework ActionMode's, and its
// Callback.
package androidx.appcompat.view;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public abstract class ActionMode extends android.view.ActionMode {
    public interface Callback {
        /**
         * AppCompat's own Callback takes a Menu here, not a MenuBuilder.
         */
        boolean onCreateActionMode(ActionMode mode, MenuBuilder menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
