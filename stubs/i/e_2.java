// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo (shrunk to i.e_2): b is its menu.
package i;

public final class e_2 {
    public final l_2 b;

    public e_2(l_2 menu) {
        this.b = menu;
    }
}
