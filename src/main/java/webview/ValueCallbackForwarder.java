/*
 * Passes a string result from a WebView callback on to delegate, dropping it when delegate is
 * null.
 */
package webview;

import android.webkit.ValueCallback;

public final class ValueCallbackForwarder implements ValueCallback<String> {
    public final ValueCallback<String> delegate = null;

    @Override
    public final void onReceiveValue(String value) {
        if (delegate != null) {
            delegate.onReceiveValue(value);
        }

    }
}
