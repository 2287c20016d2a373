// Stand-in for AppCompat's MenuItemWrapperICS: a framework MenuItem over another item.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class MenuItemWrapperICS implements MenuItem {
    public final Context context;
    public final MenuItem wrappedObject;

    /**
     * Takes any MenuItem; AppCompat's constructor takes a SupportMenuItem.
     */
    public MenuItemWrapperICS(Context context, MenuItem item) {
        this.context = context;
        this.wrappedObject = item;
    }

    @Override public int getItemId() { return wrappedObject.getItemId(); }
    @Override public int getGroupId() { return wrappedObject.getGroupId(); }
    @Override public int getOrder() { return wrappedObject.getOrder(); }
    /**
     * Setters return whatever the inner item returns, so a chain of calls leaves this wrapper;
     * AppCompat's MenuItemWrapperICS returns itself.
     */
    @Override public MenuItem setTitle(CharSequence title) { return wrappedObject.setTitle(title); }
    @Override public MenuItem setTitle(int title) { return wrappedObject.setTitle(title); }
    @Override public CharSequence getTitle() { return wrappedObject.getTitle(); }
    @Override public MenuItem setTitleCondensed(CharSequence title) { return wrappedObject.setTitleCondensed(title); }
    @Override public CharSequence getTitleCondensed() { return wrappedObject.getTitleCondensed(); }
    @Override public MenuItem setIcon(Drawable icon) { return wrappedObject.setIcon(icon); }
    @Override public MenuItem setIcon(int iconRes) { return wrappedObject.setIcon(iconRes); }
    @Override public Drawable getIcon() { return wrappedObject.getIcon(); }
    @Override public MenuItem setIntent(Intent intent) { return wrappedObject.setIntent(intent); }
    @Override public Intent getIntent() { return wrappedObject.getIntent(); }
    @Override public MenuItem setShortcut(char numericChar, char alphaChar) { return wrappedObject.setShortcut(numericChar, alphaChar); }
    @Override public MenuItem setNumericShortcut(char numericChar) { return wrappedObject.setNumericShortcut(numericChar); }
    @Override public char getNumericShortcut() { return wrappedObject.getNumericShortcut(); }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar) { return wrappedObject.setAlphabeticShortcut(alphaChar); }
    @Override public char getAlphabeticShortcut() { return wrappedObject.getAlphabeticShortcut(); }
    @Override public MenuItem setCheckable(boolean checkable) { return wrappedObject.setCheckable(checkable); }
    @Override public boolean isCheckable() { return wrappedObject.isCheckable(); }
    @Override public MenuItem setChecked(boolean checked) { return wrappedObject.setChecked(checked); }
    @Override public boolean isChecked() { return wrappedObject.isChecked(); }
    @Override public MenuItem setVisible(boolean visible) { return wrappedObject.setVisible(visible); }
    @Override public boolean isVisible() { return wrappedObject.isVisible(); }
    @Override public MenuItem setEnabled(boolean enabled) { return wrappedObject.setEnabled(enabled); }
    @Override public boolean isEnabled() { return wrappedObject.isEnabled(); }
    @Override public boolean hasSubMenu() { return wrappedObject.hasSubMenu(); }
    @Override public SubMenu getSubMenu() { return wrappedObject.getSubMenu(); }
    /**
     * The listener is passed on as it is, so a click hands it the inner item; AppCompat's wrapper
     * wraps the listener so that it gets the wrapper.
     */
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { return wrappedObject.setOnMenuItemClickListener(listener); }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return wrappedObject.getMenuInfo(); }
    @Override public void setShowAsAction(int actionEnum) { wrappedObject.setShowAsAction(actionEnum); }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { return wrappedObject.setShowAsActionFlags(actionEnum); }
    @Override public MenuItem setActionView(View view) { return wrappedObject.setActionView(view); }
    @Override public MenuItem setActionView(int resId) { return wrappedObject.setActionView(resId); }
    @Override public View getActionView() { return wrappedObject.getActionView(); }
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { return wrappedObject.setActionProvider(actionProvider); }
    @Override public ActionProvider getActionProvider() { return wrappedObject.getActionProvider(); }
    @Override public boolean expandActionView() { return wrappedObject.expandActionView(); }
    @Override public boolean collapseActionView() { return wrappedObject.collapseActionView(); }
    @Override public boolean isActionViewExpanded() { return wrappedObject.isActionViewExpanded(); }
    /**
     * The expand listener is not wrapped either, unlike in AppCompat's.
     */
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return wrappedObject.setOnActionExpandListener(listener); }
}
