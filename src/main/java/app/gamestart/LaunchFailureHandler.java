/*
 * Posted by ConfigLoader when loading throws; it shows the same no-domain dialog as a null URL and
 * hides the loading bar.
 */
package app.gamestart;

import android.view.View;

import com.example.myapplication.ui.webviewstudy.GameActivity;

public final class LaunchFailureHandler implements Runnable {
  public final GameActivity activity;

  public LaunchFailureHandler(GameActivity gameActivity) {
    this.activity = gameActivity;
  }

  @Override
  public final void run() {
    activity.showNoDomainDialog();
    activity.loadingBar.setVisibility(View.GONE);
  }
}
