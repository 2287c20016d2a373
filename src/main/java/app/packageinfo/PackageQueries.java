/*
 * Returns ResolveInfoFlags with no flag bits set, for the PackageManager query overloads that take
 * a flags object.
 */
package app.packageinfo;

import android.content.pm.PackageManager;

public abstract class PackageQueries {
  public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
    return PackageManager.ResolveInfoFlags.of(0L);
  }
}
