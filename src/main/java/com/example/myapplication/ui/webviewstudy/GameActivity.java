/*
 * Shows a loading image and a progress bar, logs deep-link details, and creates a notification
 * channel on Android O and later. It also builds the shared state that the game-start tasks use. A
 * single ResponseHolder is shared between the activity and a DomainManager, which also gets a
 * single-thread scheduled executor. Two ConfigUrlsTask jobs run in parallel, and a ConfigLoader
 * receives their futures. onDestroy shuts down the scheduled pool and the ten-thread pool.
 */
package com.example.myapplication.ui.webviewstudy;

import app.compat.NotificationChannels;
import app.compat.ServiceHelper;

import app.executors.ExecutorHolder;

import app.session.SessionStore;

import app.response.ResponseHolder;

import app.gamestart.ConfigLoader;
import app.gamestart.ConfigUrlsTask;
import app.gamestart.DialogClickListener;

import domain.DomainManager;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.base.ActivityRef;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class GameActivity extends ActivityRef {
    public static final String[] loginParamNames = new String[]{"logintype", "acc", "pass", "token", "ch", "pid"};
    public DomainManager domainManager;
    public ExecutorHolder executorHolder;
    public ResponseHolder configManager;
    public ImageView splashView;
    public ProgressBar loadingBar;
    public SessionStore sessionStore;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set content view
        setContentView(R.layout.activity_game);
        // Initialize views
        splashView = findViewById(R.id.splash_view);
        loadingBar = findViewById(R.id.loading_bar);
        // Show loading indicators initially
        splashView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        // Get intent
        Intent intent = getIntent();
        // Only VIEW intents are inspected, and a missing data URI is ignored.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                Log.d("GameActivity", "Intent Scheme: " + uri.getScheme());
                Log.d("GameActivity", "Intent Host: " + uri.getHost());
            }
        }
        // Create notification channel if needed (Android Oreo and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.notification_channel_id);
            NotificationManager notificationManager = ServiceHelper.getService(this);
            notificationManager.createNotificationChannel(NotificationChannels.create(channelId));
        }
        // This holder is kept as configManager and also handed to the DomainManager, so both see
        // the same state.
        ResponseHolder holder = new ResponseHolder(4, false);
        holder.host = this;
        holder.initialize();
        configManager = holder;
        DomainManager manager = new DomainManager();
        // onDestroy casts callback back to ScheduledExecutorService, so this field must keep
        // holding one.
        manager.callback = Executors.newScheduledThreadPool(1);
        manager.context = this;
        manager.payload = null;
        manager.holder = holder;
        domainManager = manager;
        executorHolder = new ExecutorHolder(4);
        // onDestroy casts this field to ExecutorService and calls shutdownNow on it.
        executorHolder.executor = Executors.newFixedThreadPool(10);
        ExecutorService executor = Executors.newFixedThreadPool(2);
        // With only two threads, both ConfigUrlsTask jobs start at once, and the ConfigLoader
        // submitted next waits in the queue until one of them finishes.
        Future<?> configFuture = executor.submit(new ConfigUrlsTask(this, 0));
        Future<?> urlsFuture = executor.submit(new ConfigUrlsTask(this, 1));
        executor.submit(new ConfigLoader(this, configFuture, urlsFuture, executor));
        sessionStore = new SessionStore(this, 2);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((ExecutorService)executorHolder.executor).shutdownNow();
        Log.d("DomainManager", "Shutting down DomainManager");
        ((ScheduledExecutorService)domainManager.callback).shutdownNow();
        // 打印完成日志
        Log.d("GameActivity", "GameActivity destroyed");
    }
    /**
     * 显示无可用游戏域名对话框
     */
    public final void showNoDomainDialog() {
        // Because the dialog cannot be cancelled, the back key and outside taps do not close it;
        // only the OK button, handled by DialogClickListener, does.
        new AlertDialog.Builder(this).setTitle("Notice").setMessage("Unable to find an available game domain. Do you want to exit?").setCancelable(false).setPositiveButton("OK", new DialogClickListener(this, 0)).show();
    }
}
