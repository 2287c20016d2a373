/*
 * An activity-result callback that casts the result to Boolean; getClass throws if the result is
 * null.
 */
package app.lanvomex;

public final class BooleanResultCallback implements androidx.activity.result.ActivityResultCallback {
  @Override
  public final void onActivityResult(Object obj) {
    Boolean granted = (Boolean) obj;
    granted.getClass();
  }
}
