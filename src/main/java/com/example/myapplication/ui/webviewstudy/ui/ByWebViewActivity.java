/*
 * Sets up the game screen in onCreate. It binds the views, shares one WebViewHolder among the
 * chrome client, the download listener and the JavaScript bridge, registers a receiver for the
 * domain-watch broadcasts, and loads the intent's url. Progress from the page comes back through
 * setWebProgress and file-chooser results through onActivityResult. Back presses walk the page
 * history before closing the screen, and the receiver registered here is unregistered in
 * onDestroy.
 */
package com.example.myapplication.ui.webviewstudy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.ActivityRef;
import app.jsbridge.WebBridge;
import app.lanvomex.ActivityWrapper;
import app.lanvomex.UrlBroadcastReceiver;

import com.example.myapplication.ui.webviewstudy.R;

import java.lang.ref.WeakReference;

import webview.CustomWebChromeClient;
import webview.ImageDownloadListener;
import webview.JsBridge;
import webview.WebProgressListener;
import webview.WebViewHolder;

/**
 * The game screen: a title bar with the page title, a progress bar and the WebView that runs the
 * game at the intent's "url".
 */
public class ByWebViewActivity extends ActivityRef implements WebProgressListener {
    public WebView webView;
    public TextView titleView;
    public ProgressBar progressBar;
    public CustomWebChromeClient chromeClient;
    public UrlBroadcastReceiver urlReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs the saved-state restore while the lifecycle is still INITIALIZED, so
        // it must stay the first step.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        titleView = findViewById(R.id.title_view);
        progressBar = findViewById(R.id.web_progress);
        webView = findViewById(R.id.web_view);

        WebViewHolder holder = new WebViewHolder();
        holder.activity = this;
        holder.webView = webView;
        holder.progressView = this;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        chromeClient = new CustomWebChromeClient();
        // A weak reference keeps the chrome client from holding the activity alive on its own.
        chromeClient.activityRef = new WeakReference<>(this);
        chromeClient.webViewHolder = holder;
        chromeClient.toolbarHolder = new ActivityWrapper(this);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new ImageDownloadListener(holder));
        webView.addJavascriptInterface(new JsBridge(holder), "jsBridge");
        webView.addJavascriptInterface(new WebBridge(), "webBridge");

        urlReceiver = new UrlBroadcastReceiver(this, 0);
        IntentFilter filter = new IntentFilter("UPDATE_URL");
        filter.addAction("SHOW_EXIT_DIALOG");
        // From API 33 the flag marks the receiver as not exported, so broadcasts from other apps
        // do not reach it, while this app's own package-restricted broadcasts from PeriodicTask
        // still do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(urlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(urlReceiver, filter);
        }
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void setWebProgress(int progress) {
        progressBar.setProgress(progress);
        // Example: 40 shows the bar at 40, and 100 hides it until a later load reports less.
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one the file chooser starts with. A cancelled or empty result
        // delivers null, and the callback is cleared so it is answered at most once.
        if (requestCode == 2 && chromeClient.fileCallback != null) {
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            chromeClient.fileCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
            chromeClient.fileCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration made in onCreate.
        unregisterReceiver(urlReceiver);
        super.onDestroy();
    }
}
