/*
 * Prepares each process before its components start. On Android P and later it gives every process
 * other than the main one its own WebView data directory suffix, then looks for a WebView lock
 * file left held by another process and replaces it. Afterwards it installs MultiDex if the
 * runtime cannot load extra dex files itself. onCreate starts Adjust with a production config and
 * registers an activity lifecycle tracker.
 */
package com.example.myapplication.ui.webviewstudy;

import androidx.multidex.MultiDex;

import app.gamestart.ActivityTracker;

import domain.WebViewProcess;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashSet;
import java.util.Set;

public class App extends Application {
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // WebView.setDataDirectorySuffix exists only from API 28, so older devices skip the whole
        // lock cleanup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Set<String> lockFileSet = new HashSet<>();
                String dirPath = base.getDataDir().getAbsolutePath();
                String processName = WebViewProcess.getProcessName(base);
                // A process whose name differs from the package name counts as secondary; an empty
                // name also lands here, because it never equals the package name, and is then
                // replaced by the package name.
                if (!TextUtils.equals(base.getPackageName(), processName)) {
                    if (TextUtils.isEmpty(processName)) {
                        processName = base.getPackageName();
                    }
                    // The suffix has to be set before any WebView is created in the process, which
                    // is why this runs in attachBaseContext; process com.x:web, for example, gets
                    // the directory app_webview_com.x:web.
                    WebView.setDataDirectorySuffix(processName);
                    String suffix = "_" + processName;
                    lockFileSet.add(dirPath + "/app_webview" + suffix + "/webview_data.lock");
                    if (WebViewProcess.hasHwWebView()) {
                        lockFileSet.add(dirPath + "/app_hws_webview" + suffix + "/webview_data.lock");
                    }
                }
                //清理webview data锁文件
                else {
                    // The main process checks both the default app_webview directory and one
                    // suffixed with its own name.
                    String suffix = "_" + processName;
                    lockFileSet.add(dirPath + "/app_webview/webview_data.lock");
                    lockFileSet.add(dirPath + "/app_webview" + suffix + "/webview_data.lock");
                    if (WebViewProcess.hasHwWebView()) {
                        lockFileSet.add(dirPath + "/app_hws_webview/webview_data.lock");
                        lockFileSet.add(dirPath + "/app_hws_webview" + suffix + "/webview_data.lock");
                    }
                }
                // HashSet iteration order is unspecified, so the existing path that is reached
                // first need not be the first one added.
                for (String path : lockFileSet) {
                    File file = new File(path);
                    if (file.exists()) {
                        boolean result;
                        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                            // tryLock returns null while another process holds the lock; if the
                            // lock is granted, nothing else is using the file, so it is released
                            // and left alone.
                            FileLock lock = raf.getChannel().tryLock();
                            if (lock != null) {
                                lock.close();
                                break;
                            }
                            // This is reached only when another process holds the lock: the file
                            // is deleted here and recreated empty below.
                            result = file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If an exception occurs, for example from tryLock, the file is still
                            // deleted and recreated if it exists, and the loop stops.
                            result = file.exists() && file.delete();
                            try {
                                if (result && !file.exists()) {
                                    file.createNewFile();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            break;
                        }
                        try {
                            if (result && !file.exists()) {
                                file.createNewFile();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the first existing lock file is handled
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // MultiDex installation
        Log.i("MultiDex", "Installing application");
        // On runtimes that load secondary dex files themselves, no patching is done.
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // Returning early skips nothing else, since this is the last step of
                // attachBaseContext.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Rethrowing aborts startup, because classes in secondary dex files would
                // otherwise fail to load later.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }

    }


    @Override
    public final void onCreate() {
        super.onCreate();
        String appToken = "YOUR_ADJUST_APP_TOKEN";

        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig(this, appToken, environment);

        // The log level is set on config before Adjust.onCreate receives it.
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        //Activity跟踪器
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
