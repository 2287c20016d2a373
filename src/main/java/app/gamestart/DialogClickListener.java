package app.gamestart;

import android.content.DialogInterface;

import com.example.myapplication.ui.webviewstudy.GameActivity;
import com.example.myapplication.ui.webviewstudy.ui.ByWebViewActivity;

import app.base.ActivityRef;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int which;
  public final ActivityRef target;

  public DialogClickListener(ActivityRef activityRef, int i) {
    this.which = i;
    this.target = activityRef;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    ActivityRef target0 = this.target;
    switch (this.which) {
      case 0:
        ((GameActivity) target0).finishAffinity();
        break;
      default:
        ((ByWebViewActivity) target0).finishAffinity();
        break;
    }
  }
}
