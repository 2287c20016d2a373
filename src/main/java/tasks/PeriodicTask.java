/*
 * Runs one round of a domain watch over a DomainManager whose context is the GameActivity. It
 * first probes the current domain alone. If that fails, it gathers candidates from the configured
 * URL pool or the config's default domains and probes them together. It then announces the outcome
 * by a package-restricted broadcast, which the game screen's receiver handles.
 */
package tasks;

import android.content.Intent;
import android.util.Log;

import app.gamestart.ConfigUrlsTask;

import com.example.myapplication.ui.webviewstudy.GameActivity;

import domain.DomainManager;

import java.util.List;

/**
 * Watches the current game domain. While it is healthy the domain pool is refreshed from it;
 * otherwise the game screen is told to move to another healthy domain (UPDATE_URL), or, with none
 * left, to offer to exit (SHOW_EXIT_DIALOG).
 */
public final class PeriodicTask implements Runnable {
    public final DomainManager manager;
    public final int mode;

    public PeriodicTask(DomainManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void run() {
        GameActivity activity = (GameActivity) manager.context;
        try {
            // A single-element array turns findAvailableUrl into a plain health check of the
            // current domain.
            if (activity.executorHolder.findAvailableUrl(new String[]{manager.currentDomain}) != null) {
                manager.payload = manager.currentDomain;
                DomainManager.updateDomainPool(manager);
                return;
            }
            Log.d("DomainManager", "Current domain is not healthy: " + manager.currentDomain);
            List<String> pool = (List<String>) new ConfigUrlsTask(activity, 1).call();
            String[] candidates = pool.isEmpty()
                    ? activity.configManager.getDefaultDomains() : pool.toArray(new String[0]);
            String next = activity.executorHolder.findAvailableUrl(candidates);
            Intent intent;
            if (next != null) {
                manager.currentDomain = next;
                intent = new Intent("UPDATE_URL").putExtra("url", next);
            } else {
                intent = new Intent("SHOW_EXIT_DIALOG");
            }
            // setPackage limits delivery to this app, which matches the game screen's receiver
            // that is registered as not exported.
            activity.sendBroadcast(intent.setPackage(activity.getPackageName()));
        } catch (Exception e) {
            // A failure ends only this round; the next one runs as scheduled.
            Log.e("DomainManager", "Domain check failed", e);
        }
    }
}
