/*
 * A Runnable with two jobs picked by kind, each set by its own constructor, which stores its
 * arguments in the generic fields owner, target, value and extra. Kind 0 builds and shows the
 * dialog for a JavaScript prompt, and its PromptDialogListener later resolves the JsPromptResult
 * kept in owner. Kind 1 closes an open cascading submenu and then opens the given item's own
 * submenu.
 */
package webview;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.MenuItem;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo;
import androidx.appcompat.view.menu.CascadingMenuPopup.HoverListener;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class WebTask implements Runnable {

    public final Object owner;

    public final Object target;

    public final Object value;

    public final Object extra;

    public final int kind;

    // --- Constructor for the JS prompt dialog ---
    public WebTask(WebView webView, String defaultValue, JsPromptResult jsPromptResult, String message) {
        // owner must be the JsPromptResult, because PromptDialogListener casts it back from there.
        this.kind = 0;
        this.target = webView;
        this.value = defaultValue;
        this.owner = jsPromptResult;
        this.extra = message;
    }

    // --- Constructor for the menu item task ---
    public WebTask(HoverListener hoverListener, CascadingMenuInfo menuInfo, MenuItemImpl item, MenuBuilder menu) {
        this.kind = 1;
        this.owner = hoverListener;
        this.target = menuInfo;
        this.value = item;
        this.extra = menu;
    }

    @Override
    public final void run() {
        switch (kind) {
            // --- Prompt dialog case ---
            case 0: {
                WebView webView = (WebView) this.target;
                EditText editText = new EditText(webView.getContext());
                String text = (String) this.value;
                editText.setText(text);
                // Places the cursor after the default text; a null default leaves the field empty
                // with no selection set.
                if (text != null) {
                    editText.setSelection(text.length());
                }

                float density = webView.getContext().getResources().getDisplayMetrics().density;
                // Both buttons share one listener and the dialog cannot be cancelled, so the
                // prompt is only ever answered by a button.
                PromptDialogListener listener = new PromptDialogListener(this, editText);
                (new AlertDialog.Builder(webView.getContext()))
                        .setTitle((String)this.extra)
                        .setView(editText)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .show();

                // These params are applied after show; at density 2.0 the 16 dp side margins come
                // to 32 px each.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                int spacing = (int)(16.0F * density);
                params.setMargins(spacing, 0, spacing, 0);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                editText.setLayoutParams(params);

                int padding = (int)(15.0F * density);
                spacing = (int)(5.0F * density);
                // At density 2.0 padding is 30 px and spacing 10 px, so the left padding is 20 px
                // and the other three sides 30 px.
                editText.setPadding(padding - spacing, padding, padding, padding);
                break;
            }

            // --- Menu item case ---
            case 1: {
                HoverListener hoverListener = (HoverListener) this.owner;
                CascadingMenuInfo menuInfo = (CascadingMenuInfo) this.target;
                MenuItem item = (MenuItem) this.value;
                MenuBuilder menu = (MenuBuilder) this.extra;
                // shouldCloseImmediately is raised only around this close and reset right after,
                // so only closing this other menu sees it set.
                if (menuInfo != null) {

                    hoverListener.popup.shouldCloseImmediately = true;
                    menuInfo.menu.close(false);

                    hoverListener.popup.shouldCloseImmediately = false;
                }

                // Only an enabled item that has a submenu is acted on; others are left alone.
                if (item.isEnabled() && item.hasSubMenu()) {
                    menu.performItemAction(item, null, 4);
                }
                break;
            }
        }
    }
}
