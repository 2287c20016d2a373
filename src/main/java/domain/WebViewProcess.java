package domain;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.webkit.WebView;

public final class WebViewProcess {
    /** The name of the process this code runs in, or null when it can't be told. */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** Whether the WebView provider is Huawei's, which keeps its data in app_hws_webview. */
    public static boolean hasHwWebView() {
        PackageInfo provider = WebView.getCurrentWebViewPackage();
        return provider != null && "com.huawei.webview".equals(provider.packageName);
    }
}
