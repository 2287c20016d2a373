/*
 * Holds a single ByWebViewActivity reference in a final field and has no behaviour of its own.
 */
package app.lanvomex;

import com.example.myapplication.ui.webviewstudy.ui.ByWebViewActivity;

public final class ActivityWrapper {
  public final ByWebViewActivity activity;

  public ActivityWrapper(ByWebViewActivity byWebViewActivity) {
    this.activity = byWebViewActivity;
  }
}
