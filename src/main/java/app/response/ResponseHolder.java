/*
 * Keeps the app's JSON configuration in memory. initialize installs an empty object, loadConfig
 * replaces it with the parsed asset, and getDefaultDomains reads the domains array from whichever
 * object is current.
 */
package app.response;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the app's config, read from the shipped assets/config.json:
 * {"domains": [...], "domainParams": "a=1&b=2", "headers": {...}}.
 */
public final class ResponseHolder {
    public final int mode;
    public boolean loaded;
    /**
     * Must be set before loadConfig, which opens the asset through it.
     */
    public Context host;
    public Object config;

    public ResponseHolder(int mode, boolean loaded) {
        this.mode = mode;
        this.loaded = loaded;
    }

    public void initialize() {
        config = new JSONObject();
    }

    /**
     * On a read or parse failure the error is only logged: config keeps its previous object and
     * loaded keeps its previous value.
     */
    public void loadConfig() {
        try (DataInputStream in = new DataInputStream(host.getAssets().open("config.json"))) {
            // An asset stream knows its whole length.
            byte[] bytes = new byte[in.available()];
            in.readFully(bytes);
            config = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            loaded = true;
        } catch (IOException | JSONException e) {
            Log.e("ResponseHolder", "Error loading config.json", e);
        }
    }

    /**
     * Requires config to be set by initialize or loadConfig first. With no domains array the
     * result is empty, and each element is read with optString, so a number such as 7 becomes "7".
     */
    public String[] getDefaultDomains() {
        JSONArray domains = ((JSONObject) config).optJSONArray("domains");
        String[] result = new String[domains == null ? 0 : domains.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = domains.optString(i);
        }
        return result;
    }
}
