// Stand-in for AppCompat's CascadingMenuPopup (shrunk to i.f_2): B asks it to close at once.
package i;

public final class f_2 {
    public boolean B;
}
