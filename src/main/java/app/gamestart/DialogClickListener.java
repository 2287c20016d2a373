/*
 * A dialog button listener that closes the whole task stack. Mode 0 casts its target to
 * GameActivity and any other mode casts it to ByWebViewActivity; either way it then calls
 * finishAffinity.
 */
package app.gamestart;

import android.content.DialogInterface;

import com.example.myapplication.ui.webviewstudy.GameActivity;
import com.example.myapplication.ui.webviewstudy.ui.ByWebViewActivity;

import app.base.ActivityRef;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final ActivityRef target;

  public DialogClickListener(ActivityRef activityRef, int mode) {
    this.mode = mode;
    this.target = activityRef;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The mode must match the target's real class, or the cast throws ClassCastException.
    switch (this.mode) {
      case 0:
        ((GameActivity) target).finishAffinity();
        break;
      default:
        ((ByWebViewActivity) target).finishAffinity();
        break;
    }
  }
}
