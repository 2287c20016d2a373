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
      GameActivity activity, Future future, Future future2, ExecutorService executorService) {
    this.activity = activity;
    this.configFuture = future;
    this.urlsFuture = future2;
    this.executor = executorService;
  }

  @Override
  public final void run() {
    Future future = this.configFuture;
    Future future2 = this.urlsFuture;
    ExecutorService executorService = this.executor;
    GameActivity gameActivity = this.activity;
    gameActivity.getClass();
    try {
      // 1. 等待主配置加载完成
      future.get();

      // 2. 等待URL获取完成
      List<String> urls = (List<String>) future2.get();
      final String[] array;
      if (urls.isEmpty()) {
        array = gameActivity.configManager.getDefaultDomains();
      } else {
        array = urls.toArray(new String[0]);
      }

      String urlStr = gameActivity.executorHolder.findAvailableUrl(array);
      gameActivity.runOnUiThread(new GameStarter(gameActivity, urlStr));
    } catch (Exception e) {
      Log.e("GameActivity", "Error in loadConfigAndCheckUrls", e);
      gameActivity.runOnUiThread(new LaunchFailureHandler(gameActivity));
    } finally {
      executorService.shutdown();
    }
  }
}
