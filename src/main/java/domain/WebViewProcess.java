/*
 * Reports the running process's name and whether the active WebView provider has one specific
 * package name.
 */
package domain;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class WebViewProcess {
    /** The name of the process this code runs in. App calls it from API 28 (P) on only. */
    public static String getProcessName(Context context) {
        // The context argument is not read.
        return Application.getProcessName();
    }

    /** Whether the WebView provider is Huawei's, which keeps its data in app_hws_webview. */
    public static boolean hasHwWebView() {
        // getCurrentWebViewPackage can return null when no provider is loaded, which is why the
        // null check comes first.
        PackageInfo provider = WebView.getCurrentWebViewPackage();
        return provider != null && "com.huawei.webview".equals(provider.packageName);
    }
}
