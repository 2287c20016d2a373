/*
 * Writes each field of a JSON login object into a private preferences file as one string entry,
 * and rebuilds a JSON object from every entry in that file.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's login info: what the page saved (a preferences file that holds nothing else), and
 * what a launch brought in through its intent or the clipboard.
 */
public final class SessionStore {
    public final int mode;
    public final Object preferences;
    public Object launchAccountInfo = "";
    public Object clipboardAccountInfo = "";

    public SessionStore(Activity activity, int mode) {
        this.mode = mode;
        this.preferences = activity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
    }

    /**
     * Every value is written as text through optString, so {"uid": 5} stores "5". Keys absent from
     * loginInfo keep their earlier values. apply updates the in-memory preferences at once, while
     * the disk write happens later.
     */
    public void saveLoginInfo(JSONObject loginInfo) {
        SharedPreferences.Editor editor = ((SharedPreferences) preferences).edit();
        for (Iterator<String> keys = loginInfo.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, loginInfo.optString(key));
        }
        editor.apply();
    }

    /**
     * Each stored value passes through String.valueOf, so the result holds only strings; a
     * JSONException from put is rethrown unchecked.
     */
    public JSONObject getLoginParams() {
        JSONObject params = new JSONObject();
        for (Map.Entry<String, ?> entry : ((SharedPreferences) preferences).getAll().entrySet()) {
            try {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }
}
