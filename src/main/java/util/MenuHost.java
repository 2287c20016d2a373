/*
 * Splits a query string into key/value pairs and stores them in a map the caller supplies.
 */
package util;

import java.util.Map;

public final class MenuHost {
    public final int mode;
    public Map<String, String> params;

    public MenuHost(int mode) {
        this.mode = mode;
    }

    /** Puts each pair of a query string such as "a=1&b=2" into params; a pair without "=" gets "". */
    public void addParams(String query) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Only the first "=" splits, so "a=b=c" maps a to "b=c". No URL decoding is done,
            // params must be set beforehand, and a repeated key keeps its last value.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }
}
