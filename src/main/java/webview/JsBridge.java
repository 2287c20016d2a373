/*
 * Receives messages that page JavaScript sends through postMessage and acts on each by name.
 * "register" and "firstrecharge" report Adjust SDK events, "openWindow" opens a URL in another
 * app, and "saveLoginInfo" and "clearLoginInfo" store or wipe login data in a SessionStore built
 * for the holder's activity. Every message name is logged, and its data too except for login
 * saves.
 */
package webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.util.HashMap;
import java.util.Iterator;

import app.session.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {

    public final WebViewHolder owner;

    public final SessionStore sessionStore;

    public JsBridge(WebViewHolder owner) {
        this.owner = owner;
        // owner.activity must already be an Activity when the bridge is constructed.
        sessionStore = new SessionStore((Activity) owner.activity, 2);
    }

    /**
     * Called from page JavaScript on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public void postMessage(String name, String data) {
        // name must not be null; a null name throws NullPointerException here.
        if (name.equals("register")) {  //注册
            Log.d("my--adjust", "report "+name);

            AdjustEvent adEvent=new AdjustEvent("REGISTER_EVENT_TOKEN");
            Adjust.trackEvent(adEvent);

        }else if (name.equals("firstrecharge")) { // 首充
            AdjustEvent adEvent=new AdjustEvent("FIRST_RECHARGE_EVENT_TOKEN");
            // The first-recharge event always carries a fixed revenue of 1 in the given currency,
            // whatever data holds.
            adEvent.setRevenue(1,"BRL");

            Adjust.trackEvent(adEvent);


        }

        if (name.equals("openWindow")) {
            try {
                // data must be a JSON object with a "url" string; a parse error, or no app able to
                // open the URL, is only logged.
                JSONObject json = new JSONObject(data);
                String url = json.getString("url");

                Intent intent = new Intent();
                //指定intent的动作
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves the system to pick a handler for the
                // ACTION_VIEW intent from the URL alone.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Activity activity = (Activity) owner.activity;
                activity.startActivity(intent);
            } catch (JSONException | ActivityNotFoundException e) {
                Log.e("TAG", "Error opening window: " + e.getMessage());
            }

        } else if (name.equals("saveLoginInfo")) {
            try {
                Log.e("TAG", "saveLoginInfo");
                JSONObject json = new JSONObject(data);
                sessionStore.saveLoginInfo(json);
            } catch (JSONException e) {
                Log.e("TAG", "Error parsing JSON for saveLoginInfo: " + e.getMessage());
            }
        } else if (name.equals("clearLoginInfo")) {
            // SessionStore.preferences is cast to SharedPreferences and cleared entirely, so every
            // key in those preferences goes, not only login fields.
            SharedPreferences sharedPreferences = (SharedPreferences) sessionStore.preferences;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear().apply();
            Log.e("TAG", "clearLoginInfo");
        }

        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(data);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            // Reached when data is not a JSON object; any named action above has already run by
            // then.
            Log.e("TAG", "postMessage data is no JSON object");
        }
        Log.e("TAG", "postMessage  name==" + name);
        // 登录信息不写入日志
        if (!name.equals("saveLoginInfo")) {
            Log.e("TAG", "postMessage  data==" + data);
        }
    }
}
