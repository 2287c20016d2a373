// Stand-in for AppCompat's ActionMode (shrunk to h.b); its members are the framework ActionMode's.
package h;

public abstract class b extends android.view.ActionMode {
}
