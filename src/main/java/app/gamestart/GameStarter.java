/*
 * Runs on the UI thread once a domain probe has finished. With a URL, it builds login info from
 * saved session params, a Base64 launch extra or a Base64 clipboard entry, in that order of
 * preference. It adds that login info and the config's domainParams to the query string, opens
 * ByWebViewActivity and starts a repeating DomainManager task. With a null URL it shows the
 * no-domain dialog. The loading bar is hidden either way.
 */
package app.gamestart;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.example.myapplication.ui.webviewstudy.GameActivity;
import com.example.myapplication.ui.webviewstudy.ui.ByWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.session.SessionStore;
import util.MenuHost;
import tasks.PeriodicTask;
import domain.DomainManager;

public final class GameStarter implements Runnable {
  public final GameActivity activity;
  public final String url;

  public GameStarter(GameActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public final void run() {
    if (url != null) {
      Intent intent = activity.getIntent();
      SessionStore session = activity.sessionStore;
      // The accountInfo extra is read only when the launch intent carries a data URI.
      if (intent.getData() != null) {
        String encodedData = intent.getStringExtra("accountInfo");
        if (encodedData != null) {
          try {
            String accountInfo = new String(Base64.decode(encodedData, Base64.DEFAULT), "UTF-8");
            String lowerCaseInfo = accountInfo.toLowerCase();
            int i = 0;
            // Checks the first six login parameter names case-insensitively; any match stores the
            // whole decoded text, and extra matches just assign it again. Bad Base64 is caught and
            // logged, leaving launchAccountInfo as it was.
            while (i < 6) {
              if (lowerCaseInfo.contains(GameActivity.loginParamNames[i].toLowerCase())) {
                session.launchAccountInfo = accountInfo;
              }
              i++;
            }
          } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            Log.e("GameActivity", "\u89e3\u6790\u542f\u52a8\u53c2\u6570\u5931\u8d25: " + e.getMessage());
          }
        }
      }

      ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      String clipboardAccountInfo = "";
      // Clipboard text is kept only if it Base64-decodes and mentions one of the same six names;
      // otherwise clipboardAccountInfo ends up empty.
      if (clipboard != null && clipboard.hasPrimaryClip()) {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
          CharSequence textContent = clip.getItemAt(0).getText();
          if (textContent != null) {
            String encodedContent = textContent.toString();
            try {
              byte[] decodedBytes = Base64.decode(encodedContent, Base64.DEFAULT);
              String decodedContent = new String(decodedBytes, "UTF-8");
              Log.d("ClipboardHelper", "\u526a\u5207\u677f\u5185\u5bb9\u957f\u5ea6: " + decodedContent.length());
              String lowerCaseContent = decodedContent.toLowerCase();
              boolean foundParam = false;
              for (int j = 0; j < 6; j++) {
                if (lowerCaseContent.contains(GameActivity.loginParamNames[j].toLowerCase())) {
                  foundParam = true;
                  break;
                }
              }
              if (foundParam) {
                clipboardAccountInfo = decodedContent;
              }
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
              Log.e("ClipboardHelper", "\u89e3\u7801\u526a\u5207\u677f\u5185\u5bb9\u5931\u8d25: " + e.getMessage());
            }
          }
        }
      }

      // Always assigned, so a clipboard value from an earlier launch never survives.
      session.clipboardAccountInfo = clipboardAccountInfo;
      JSONObject loginParams = session.getLoginParams();
      Iterator<String> iterator = loginParams.keys();
      String loginInfo;
      // Looks for the first saved login param with a usable value (not empty, "null" or
      // "undefined"); on finding one it rebuilds the string from all usable params and stops.
      // Launch info, then clipboard info, is used only when none is usable.
      while (true) {
        if (!iterator.hasNext()) {
          // An empty launch value hands over to the clipboard value, which may itself be empty.
          if (((String) session.launchAccountInfo).isEmpty()) {
            loginInfo = (String) session.clipboardAccountInfo;
          } else {
            loginInfo = (String) session.launchAccountInfo;
          }
          break;
        }
        String key = iterator.next();
        String value = loginParams.optString(key);
        if (value != null
            && !value.isEmpty()
            && !value.equals("null")
            && !value.equals("undefined")) {
          // For saved params {uid:7, token:"", name:"null"} this yields "uid=7"; key order follows
          // the JSONObject's iterator.
          StringBuilder sb = new StringBuilder();
          JSONObject savedParams = session.getLoginParams();
          Iterator<String> savedKeys = savedParams.keys();
          while (savedKeys.hasNext()) {
            String savedKey = savedKeys.next();
            String savedValue = savedParams.optString(savedKey);
            if (savedValue != null
                && !savedValue.isEmpty()
                && !savedValue.equals("null")
                && !savedValue.equals("undefined")) {
              if (sb.length() > 0) {
                sb.append("&");
              }
              sb.append(savedKey).append("=").append(savedValue);
            }
          }
          loginInfo = sb.toString();
          break;
        }
      }
      JSONObject config = (JSONObject) activity.configManager.config;
      String domainParams = "";
      if (config != null) {
        domainParams = config.optString("domainParams", "");
      }

      String baseUrl = url;
      if (!url.startsWith("http://") && !url.startsWith("https://")) {
        baseUrl = "https://" + url;
      }

      // Parameters go in as domainParams, then login info, then sd=3; the LinkedHashMap keeps that
      // insertion order into the query string.
      MenuHost menuHost = new MenuHost(3);
      LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
      menuHost.params = queryParams;
      menuHost.addParams(domainParams);
      Log.d("GameActivity", "登录信息长度: " + loginInfo.length());
      if (!loginInfo.isEmpty()) {
        menuHost.addParams(loginInfo);
      }
      menuHost.addParams("sd=3");
      
      // appendQueryParameter encodes each key and value, so a raw & or = inside them cannot split
      // parameters.
      Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
      for (Map.Entry<String, String> entry : queryParams.entrySet()) {
        builder.appendQueryParameter(entry.getKey(), entry.getValue());
      }
      String finalUrl = builder.build().toString();

      if (!finalUrl.startsWith("http://") && !finalUrl.startsWith("https://")) {
        finalUrl = "https://" + finalUrl;
      }
      // The log shows baseUrl, without the query parameters.
      Log.d("GameActivity", "Starting game with URL: " + baseUrl);

      Intent launchIntent = new Intent(activity, ByWebViewActivity.class);
      launchIntent.putExtra("url", finalUrl);
      activity.startActivity(launchIntent);
      // Zero animations make the switch to the web view immediate.
      activity.overridePendingTransition(0, 0);

      // Run the domain manager's periodic task every 10 seconds
      DomainManager domainManager = activity.domainManager;
      // The domain is recorded from the raw url first. The task then runs at once and again 10
      // seconds after each run ends, on the executor held in callback.
      domainManager.currentDomain = DomainManager.extractDomain(url);
      PeriodicTask periodicTask = new PeriodicTask(domainManager, 6);
      ((ScheduledExecutorService) domainManager.callback)
          .scheduleWithFixedDelay(periodicTask, 0L, 10000L, TimeUnit.MILLISECONDS);
    } else {
      activity.showNoDomainDialog();
    }
    // Reached on both branches, so the loading bar is hidden whether or not the game started.
    activity.loadingBar.setVisibility(View.GONE);
  }
}
