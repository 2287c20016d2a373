/*
 * Probes one base URL on an executor thread and returns that URL when its health endpoint answers,
 * or null otherwise, so a caller can keep only live entries. The probe is a single GET with
 * five-second connect and read timeouts, and the URL counts as reachable only on HTTP 200 with a
 * JSON body whose "ok" is true.
 */
package domain;

import app.executors.ExecutorHolder;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlHealthChecker implements Callable {
    public final String url;
    public final ExecutorHolder host;

    public UrlHealthChecker(ExecutorHolder host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public final Object call() {
        Log.d("UrlChecker", "Checking URL: " + url);
        String healthCheckUrl;
        // Bare hosts are probed over https, but the value returned at the end is the URL as given,
        // not this prefixed form.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            healthCheckUrl = "https://" + url;
        } else {
            healthCheckUrl = url;
        }

        HttpURLConnection connection = null;
        boolean isReachable = false;
        try {
            // Remove query parameters from URL
            String cleanUrl = healthCheckUrl.split("\\?")[0];
            URL urlObj = new URL(cleanUrl + "/api/public/health");
            Log.d("UrlChecker", "检查URL: " + urlObj);

            // Create connection
            connection = (HttpURLConnection) urlObj.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String jsonStr = HttpHelper.readResponse(connection);
                JSONObject json = new JSONObject(jsonStr);
                // A 200 whose body is not a JSON object throws JSONException and counts as
                // unreachable; a missing "ok" defaults to false.
                isReachable = json.optBoolean("ok", false);
                Log.d("UrlChecker", "URL " + cleanUrl + " 可达性: " + isReachable);
            } else {
                Log.d("UrlChecker", "URL " + cleanUrl + " 不可达。响应代码: " + connection.getResponseCode());
            }
        } catch (IOException | JSONException e) {
            Log.d("UrlChecker", "URL不可达或响应无效: " + healthCheckUrl + ", 异常: " + e.getMessage());
        } finally {
            if (connection != null) {
                // Runs on every path once a connection was opened, including timeouts and parse
                // failures.
                connection.disconnect();
            }
        }

        return !isReachable ? null : url;
    }
}
