/*
 * Callback for page load progress on the 0 to 100 scale that WebChromeClient reports; the game
 * screen hides its bar at 100.
 */
package webview;

public interface WebProgressListener {
    void setWebProgress(int progress);
}
