// Stand-in for AndroidX SupportMenuItem.
package androidx.core.internal.view;

import android.view.MenuItem;

/**
 * Adds none of SupportMenuItem's members.
 */
public interface SupportMenuItem extends MenuItem {
}
