/*
 * The fields are typed Object, so each helper casts them to the view or activity type it needs.
 */
package webview;

/**
 * The parts of the game screen that its WebView helpers reach: the activity, its WebView, the
 * progress listener and the error view (null when the screen has none).
 */
public final class WebViewHolder {
    public Object activity;
    public Object webView;
    public Object progressView;
    public Object errorView;
}
