/*
 * A Callable whose job is chosen by mode. Mode 0 loads the activity's main config and returns
 * null. Any other mode reads the JSON array stored under "successful_urls" in the private
 * "url_prefs" preferences and returns it as a List of strings.
 */
package app.gamestart;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.myapplication.ui.webviewstudy.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

import domain.DomainManager;

public final class ConfigUrlsTask implements Callable {
  public final int mode;
  public final GameActivity activity;

  public ConfigUrlsTask(GameActivity activity, int mode) {
      this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final Object call() {
    switch (mode) {
      case 0:
        this.activity.configManager.loadConfig();
        return null;
      default:
        DomainManager domainManager = this.activity.domainManager;
        Context context = (Context) domainManager.context;
        SharedPreferences prefs = context.getSharedPreferences("url_prefs", Context.MODE_PRIVATE);
        String savedUrlsJson = prefs.getString("successful_urls", null);
        List<String> urls = new ArrayList<>();

        // With no saved entry the list stays empty, which ConfigLoader treats as the cue to use
        // default domains.
        if (savedUrlsJson != null) {
          try {
            JSONArray jsonArray = new JSONArray(savedUrlsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
              urls.add(jsonArray.getString(i));
            }
          } catch (JSONException e) {
            Log.e("DomainManager", "Error parsing saved URLs", e);
          }
        }
        return urls;
    }
  }
}
