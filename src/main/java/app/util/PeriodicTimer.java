package app.util;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task after a delay and then every period milliseconds on its own thread, until stop.
 */
public class PeriodicTimer {
    private ScheduledExecutorService executor;

    public synchronized void start(long delay, long period, final Callable<Void> task) {
        stop();
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(() -> {
            try {
                task.call();
            } catch (Exception ignored) {
            }
        }, delay, period, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
