/*
 * Resolves a WebView JavaScript dialog's JsResult when one of its buttons is clicked.
 */
package app.lanvomex;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final JsResult result;

  public JsDialogListener(JsResult jsResult, int mode) {
    this.mode = mode;
    this.result = jsResult;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // Modes 0 and 1 dismiss the dialog and confirm whichever button was pressed. Any other mode
    // confirms only for the positive button and cancels otherwise, so a page's confirm() sees true
    // or false.
    switch (this.mode) {
      case 0:
        dialogInterface.dismiss();
        result.confirm();
        break;
      case 1:
        dialogInterface.dismiss();
        result.confirm();
        break;
      default:
        if (which == DialogInterface.BUTTON_POSITIVE) {
          result.confirm();
        } else {
          result.cancel();
        }
        break;
    }
  }
}
