/*
 * Runs URL health checks at the same time on a held executor and picks a result in input order.
 */
package app.executors;

import domain.UrlHealthChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class ExecutorHolder {
    public final int mode;
    /**
     * Must hold an ExecutorService before findAvailableUrl runs, because that method casts it on
     * every submit.
     */
    public Object executor;

    public ExecutorHolder(int mode) {
        this.mode = mode;
    }

    /** Health-checks every url at once on the executor; the first healthy one in the given order, else null. */
    public String findAvailableUrl(String[] urls) throws InterruptedException, ExecutionException {
        List<Future<?>> checks = new ArrayList<>();
        for (String url : urls) {
            checks.add(((ExecutorService) executor).submit(new UrlHealthChecker(this, url)));
        }
        // Futures are awaited in submission order, so an earlier slow check delays the answer even
        // when a later one has already succeeded. The first non-null check result is returned as a
        // String, and an empty array gives null.
        for (Future<?> check : checks) {
            Object healthy = check.get();
            if (healthy != null) {
                return (String) healthy;
            }
        }
        return null;
    }
}
