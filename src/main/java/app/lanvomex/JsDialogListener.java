package app.lanvomex;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogListener implements DialogInterface.OnClickListener {
  public final int which;
  public final JsResult result;

  public JsDialogListener(JsResult jsResult, int i) {
    this.which = i;
    this.result = jsResult;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    JsResult jsResult = this.result;
    switch (this.which) {
      case 0:
        dialogInterface.dismiss();
        jsResult.confirm();
        break;
      case 1:
        dialogInterface.dismiss();
        jsResult.confirm();
        break;
      default:
        if (i == DialogInterface.BUTTON_POSITIVE) {
          jsResult.confirm();
        } else {
          jsResult.cancel();
        }
        break;
    }
  }
}
