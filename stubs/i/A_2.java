// Stand-in for AppCompat's MenuWrapperICS (shrunk to i.A_2): a framework Menu over the i.l_2 in b.
package i;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

public final class A_2 implements Menu {
    public final Context a;
    public final l_2 b;

    public A_2(Context context, l_2 menu) {
        this.a = context;
        this.b = menu;
    }

    @Override public MenuItem add(CharSequence title) { return b.add(title); }
    @Override public MenuItem add(int titleRes) { return b.add(titleRes); }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return b.add(groupId, itemId, order, title); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return b.add(groupId, itemId, order, titleRes); }
    @Override public SubMenu addSubMenu(CharSequence title) { return b.addSubMenu(title); }
    @Override public SubMenu addSubMenu(int titleRes) { return b.addSubMenu(titleRes); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return b.addSubMenu(groupId, itemId, order, title); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return b.addSubMenu(groupId, itemId, order, titleRes); }
    @Override public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) { return b.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, outSpecificItems); }
    @Override public void removeItem(int id) { b.removeItem(id); }
    @Override public void removeGroup(int groupId) { b.removeGroup(groupId); }
    @Override public void clear() { b.clear(); }
    @Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) { b.setGroupCheckable(group, checkable, exclusive); }
    @Override public void setGroupVisible(int group, boolean visible) { b.setGroupVisible(group, visible); }
    @Override public void setGroupEnabled(int group, boolean enabled) { b.setGroupEnabled(group, enabled); }
    @Override public boolean hasVisibleItems() { return b.hasVisibleItems(); }
    @Override public MenuItem findItem(int id) { return b.findItem(id); }
    @Override public int size() { return b.size(); }
    @Override public MenuItem getItem(int index) { return b.getItem(index); }
    @Override public void close() { b.close(); }
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return b.performShortcut(keyCode, event, flags); }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return b.isShortcutKey(keyCode, event); }
    @Override public boolean performIdentifierAction(int id, int flags) { return b.performIdentifierAction(id, flags); }
    @Override public void setQwertyMode(boolean isQwerty) { b.setQwertyMode(isQwerty); }
}
