/*
 * A receiver whose behaviour and owner type depend on mode. In mode 0 the owner must be a
 * ByWebViewActivity, and two actions are handled: UPDATE_URL loads the url extra into its web
 * view, and SHOW_EXIT_DIALOG shows a notice whose OK button closes the task stack through
 * DialogClickListener mode 1. Any other mode calls h on the owner.
 */
package app.lanvomex;

import app.gamestart.DialogClickListener;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.g_2;

import com.example.myapplication.ui.webviewstudy.ui.ByWebViewActivity;

public final class UrlBroadcastReceiver extends BroadcastReceiver {
  public final Object owner;
  public final int mode;

  public UrlBroadcastReceiver(Object owner, int mode) {
    super();
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    switch (mode) {
      case 0:
        if ("UPDATE_URL".equals(intent.getAction())) {
          String newUrl = intent.getStringExtra("url");
          // A missing or empty url extra is ignored, leaving the current page loaded.
          if (newUrl != null && !newUrl.isEmpty()) {
            ByWebViewActivity wv = (ByWebViewActivity) owner;
            wv.webView.loadUrl(newUrl);
          }
        } else if ("SHOW_EXIT_DIALOG".equals(intent.getAction())) {
          ByWebViewActivity wv = (ByWebViewActivity) owner;
    // Not cancelable, so back presses and outside taps cannot dismiss it; OK is the only way out.
    new AlertDialog.Builder(wv)
          .setTitle("Notice")
          .setMessage("Unable to find an available game domain. Do you want to exit?")
          .setCancelable(false)
          .setPositiveButton("OK", new DialogClickListener(wv, 1))
          .show();
        }
        break;
      default:
        ((g_2) owner).h();
        break;
    }
  }
}
