// Stand-in for AppCompat's MenuItemWrapperICS (shrunk to i.s_2): a framework MenuItem over the item in b.
package i;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class s_2 implements MenuItem {
    public final Context a;
    public final MenuItem b;

    public s_2(Context context, MenuItem item) {
        this.a = context;
        this.b = item;
    }

    @Override public int getItemId() { return b.getItemId(); }
    @Override public int getGroupId() { return b.getGroupId(); }
    @Override public int getOrder() { return b.getOrder(); }
    @Override public MenuItem setTitle(CharSequence title) { return b.setTitle(title); }
    @Override public MenuItem setTitle(int title) { return b.setTitle(title); }
    @Override public CharSequence getTitle() { return b.getTitle(); }
    @Override public MenuItem setTitleCondensed(CharSequence title) { return b.setTitleCondensed(title); }
    @Override public CharSequence getTitleCondensed() { return b.getTitleCondensed(); }
    @Override public MenuItem setIcon(Drawable icon) { return b.setIcon(icon); }
    @Override public MenuItem setIcon(int iconRes) { return b.setIcon(iconRes); }
    @Override public Drawable getIcon() { return b.getIcon(); }
    @Override public MenuItem setIntent(Intent intent) { return b.setIntent(intent); }
    @Override public Intent getIntent() { return b.getIntent(); }
    @Override public MenuItem setShortcut(char numericChar, char alphaChar) { return b.setShortcut(numericChar, alphaChar); }
    @Override public MenuItem setNumericShortcut(char numericChar) { return b.setNumericShortcut(numericChar); }
    @Override public char getNumericShortcut() { return b.getNumericShortcut(); }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar) { return b.setAlphabeticShortcut(alphaChar); }
    @Override public char getAlphabeticShortcut() { return b.getAlphabeticShortcut(); }
    @Override public MenuItem setCheckable(boolean checkable) { return b.setCheckable(checkable); }
    @Override public boolean isCheckable() { return b.isCheckable(); }
    @Override public MenuItem setChecked(boolean checked) { return b.setChecked(checked); }
    @Override public boolean isChecked() { return b.isChecked(); }
    @Override public MenuItem setVisible(boolean visible) { return b.setVisible(visible); }
    @Override public boolean isVisible() { return b.isVisible(); }
    @Override public MenuItem setEnabled(boolean enabled) { return b.setEnabled(enabled); }
    @Override public boolean isEnabled() { return b.isEnabled(); }
    @Override public boolean hasSubMenu() { return b.hasSubMenu(); }
    @Override public SubMenu getSubMenu() { return b.getSubMenu(); }
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { return b.setOnMenuItemClickListener(listener); }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return b.getMenuInfo(); }
    @Override public void setShowAsAction(int actionEnum) { b.setShowAsAction(actionEnum); }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { return b.setShowAsActionFlags(actionEnum); }
    @Override public MenuItem setActionView(View view) { return b.setActionView(view); }
    @Override public MenuItem setActionView(int resId) { return b.setActionView(resId); }
    @Override public View getActionView() { return b.getActionView(); }
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { return b.setActionProvider(actionProvider); }
    @Override public ActionProvider getActionProvider() { return b.getActionProvider(); }
    @Override public boolean expandActionView() { return b.expandActionView(); }
    @Override public boolean collapseActionView() { return b.collapseActionView(); }
    @Override public boolean isActionViewExpanded() { return b.isActionViewExpanded(); }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return b.setOnActionExpandListener(listener); }
}
