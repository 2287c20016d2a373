/*
 * Exposes methods to page JavaScript through @JavascriptInterface, so they run on a WebView binder
 * thread rather than the UI thread. showSource writes whatever HTML the page passes to the error
 * log under "showSourceCode".
 */
package app.jsbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

public final class WebBridge {
    @JavascriptInterface
    public void imageClick(String json) {
        TextUtils.isEmpty(json);
    }

    @JavascriptInterface
    public void textClick(String data, String itemId) {
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(itemId)) {
            TextUtils.isEmpty("type: " + data + ", item_pk:" + itemId);
        }
    }

    @JavascriptInterface
    public void showSource(String html) {
        Log.e("showSourceCode", html);
    }

    @JavascriptInterface
    public void startFunction(String params) {
        if (TextUtils.isEmpty(params)) return;
    }
}
