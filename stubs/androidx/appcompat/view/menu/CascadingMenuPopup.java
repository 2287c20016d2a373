// Stand-in for AppCompat's CascadingMenuPopup (shouldCloseImmediately asks it to close at once), the
// info on one of its menus, and its menu-item hover listener.
package androidx.appcompat.view.menu;

public final class CascadingMenuPopup {
    public boolean shouldCloseImmediately;

    public static final class CascadingMenuInfo {
        public final MenuBuilder menu;

        /**
         * Takes only the menu; AppCompat's also takes the popup window and a position.
         */
        public CascadingMenuInfo(MenuBuilder menu) {
            this.menu = menu;
        }
    }

    public static final class HoverListener {
        public final CascadingMenuPopup popup;

        public HoverListener(CascadingMenuPopup popup) {
            this.popup = popup;
        }
    }
}
