// Stand-in for AppCompat's cascading-menu hover listener (shrunk to B0.f_2): c is its popup.
package B0;

public final class f_2 {
    public final Object c;

    public f_2(Object popup) {
        this.c = popup;
    }
}
