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

  public GameStarter(GameActivity gameActivity, String str) {
    this.activity = gameActivity;
    this.url = str;
  }

  @Override
  public final void run() {
    GameActivity activity = this.activity;
    String str = this.url;
    if (str != null) {
      Intent intent = activity.getIntent();
      SessionStore session = activity.domainChecker;
      String[] strArr = GameActivity.loginParamNames;
      session.getClass();
      if (intent.getData() != null) {
        String encodedData = intent.getStringExtra("accountInfo");
        if (encodedData != null) {
          try {
            String accountInfo = new String(Base64.decode(encodedData, 0), "UTF-8");
            String lowerCaseInfo = accountInfo.toLowerCase();
            int i3 = 0;
            while (i3 < 6) {
              if (lowerCaseInfo.contains(strArr[i3].toLowerCase())) {
                session.launchAccountInfo = accountInfo;
              }
              i3++;
            }
          } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            Log.e("GameActivity", "\u89e3\u6790\u542f\u52a8\u53c2\u6570\u5931\u8d25: " + e.getMessage());
          }
        }
      }

      ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      String str2 = "";
      if (clipboard != null && clipboard.hasPrimaryClip()) {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
          CharSequence textContent = clip.getItemAt(0).getText();
          if (textContent != null) {
            String encodedContent = textContent.toString();
            try {
              byte[] decodedBytes = Base64.decode(encodedContent, 0);
              String decodedContent = new String(decodedBytes, "UTF-8");
              Log.d("ClipboardHelper", "\u526a\u5207\u677f\u5185\u5bb9\u957f\u5ea6: " + decodedContent.length());
              String lowerCaseContent = decodedContent.toLowerCase();
              boolean foundParam = false;
              for (int j = 0; j < 6; j++) {
                if (lowerCaseContent.contains(strArr[j].toLowerCase())) {
                  foundParam = true;
                  break;
                }
              }
              if (foundParam) {
                str2 = decodedContent;
              }
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
              Log.e("ClipboardHelper", "\u89e3\u7801\u526a\u5207\u677f\u5185\u5bb9\u5931\u8d25: " + e.getMessage());
            }
          }
        }
      }

      session.clipboardAccountInfo = str2;
      JSONObject jSONObject = session.getLoginParams();
      Iterator<String> iterator = jSONObject.keys();
      String str3;
      while (true) {
        if (!iterator.hasNext()) {
          if (((String) session.launchAccountInfo).isEmpty()) {
            str3 = (String) session.clipboardAccountInfo;
          } else {
            str3 = (String) session.launchAccountInfo;
          }
          break;
        }
        String next = iterator.next();
        String optString = jSONObject.optString(next);
        if (optString != null
            && !optString.isEmpty()
            && !optString.equals("null")
            && !optString.equals("undefined")) {
          StringBuilder sb = new StringBuilder();
          JSONObject jSONObject2 = session.getLoginParams();
          Iterator<String> iterator2 = jSONObject2.keys();
          while (iterator2.hasNext()) {
            String next2 = iterator2.next();
            String optString2 = jSONObject2.optString(next2);
            if (optString2 != null
                && !optString2.isEmpty()
                && !optString2.equals("null")
                && !optString2.equals("undefined")) {
              if (sb.length() > 0) {
                sb.append("&");
              }
              sb.append(next2).append("=").append(optString2);
            }
          }
          str3 = sb.toString();
          break;
        }
      }
      JSONObject jSONObject3 = (JSONObject) activity.configManager.config;
      String domainParams = "";
      if (jSONObject3 != null) {
        domainParams = jSONObject3.optString("domainParams", "");
      }

      String baseUrl = str;
      if (!str.startsWith("http://") && !str.startsWith("https://")) {
        baseUrl = "https://" + str;
      }

      MenuHost menuHost = new MenuHost(3);
      LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
      menuHost.params = linkedHashMap;
      menuHost.addParams(domainParams);
      Log.d("GameActivity", "登录信息长度: " + str3.length());
      if (!str3.isEmpty()) {
        menuHost.addParams(str3);
      }
      menuHost.addParams("sd=3");
      
      Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
      for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
        builder.appendQueryParameter(entry.getKey(), entry.getValue());
      }
      String finalUrl = builder.build().toString();

      if (!finalUrl.startsWith("http://") && !finalUrl.startsWith("https://")) {
        finalUrl = "https://" + finalUrl;
      }
      Log.d("GameActivity", "Starting game with URL: " + baseUrl);

      Intent launchIntent = new Intent(activity, ByWebViewActivity.class);
      launchIntent.putExtra("url", finalUrl);
      activity.startActivity(launchIntent);
      activity.overridePendingTransition(0, 0);

      // Run the domain manager's periodic task every 10 seconds
      DomainManager domainManager = activity.domainManager;
      domainManager.getClass();
      domainManager.currentDomain = DomainManager.extractDomain(str);
      PeriodicTask periodicTask = new PeriodicTask(domainManager, 6);
      ((ScheduledExecutorService) domainManager.callback)
          .scheduleWithFixedDelay(periodicTask, 0L, 10000L, TimeUnit.MILLISECONDS);
    } else {
      activity.showNoDomainDialog();
    }
    activity.loadingBar.setVisibility(View.GONE);
  }
}
