/*
 * Performs a blocking HTTP GET with optional headers and returns the body as UTF-8 text, treating
 * any status but 200 as a failure. readResponse drains the connection's stream, and the finally
 * block disconnects on both success and failure.
 */
package domain;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;

public final class HttpHelper {
    /** GET with the given headers (or none); the body, or an IOException for any status but 200. */
    public static String fetch(String url, JSONObject headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            // Connecting and waiting for data are each limited to five seconds, so an unresponsive
            // host fails within about that time instead of blocking with no limit.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (headers != null) {
                for (Iterator<String> names = headers.keys(); names.hasNext(); ) {
                    String name = names.next();
                    // Values go through optString, so a numeric header value such as 1 is sent as
                    // "1".
                    connection.setRequestProperty(name, headers.optString(name));
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            return readResponse(connection);
        } finally {
            connection.disconnect();
        }
    }

    public static String readResponse(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are collected first and decoded once, so a multi-byte character split
            // across two 4096-byte reads still decodes correctly.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
