/*
 * Runs in the background to finish startup. It blocks until the config future completes, then
 * until the URL future yields a list of strings, picks candidate domains from that list and probes
 * them for a reachable URL. It then posts a GameStarter with that URL to the UI thread. Any
 * exception along the way posts LaunchFailureHandler instead. The executor is shut down whatever
 * the outcome.
 */
package app.gamestart;

import android.util.Log;

import com.example.myapplication.ui.webviewstudy.GameActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class ConfigLoader implements Runnable {
  public final GameActivity activity;
  public final Future configFuture;
  public final Future urlsFuture;
  public final ExecutorService executor;
 
  public ConfigLoader(
      GameActivity activity, Future configFuture, Future urlsFuture, ExecutorService executor) {
    this.activity = activity;
    this.configFuture = configFuture;
    this.urlsFuture = urlsFuture;
    this.executor = executor;
  }

  @Override
  public final void run() {
    try {
      // 1. 等待主配置加载完成
      configFuture.get();

      // 2. 等待URL获取完成
      List<String> urls = (List<String>) urlsFuture.get();
      final String[] domains;
      // configFuture is awaited first, so default domains are read only after it completes; an
      // empty saved list falls back to them.
      if (urls.isEmpty()) {
        domains = activity.configManager.getDefaultDomains();
      } else {
        domains = urls.toArray(new String[0]);
      }

      // A null result is handled by GameStarter as "no domain", which shows the dialog.
      String urlStr = activity.executorHolder.findAvailableUrl(domains);
      activity.runOnUiThread(new GameStarter(activity, urlStr));
    } catch (Exception e) {
      Log.e("GameActivity", "Error in loadConfigAndCheckUrls", e);
      activity.runOnUiThread(new LaunchFailureHandler(activity));
    } finally {
      executor.shutdown();
    }
  }
}
