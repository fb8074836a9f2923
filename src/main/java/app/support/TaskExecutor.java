/*
 * Runs submitted tasks one at a time, in submission order, on a shared single-thread executor, and
 * recreates the executor if it has been shut down.
 */
package app.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.core.Tracker;
import app.stats.data.StatsException;
import app.stats.data.StatsNoDataException;

public class TaskExecutor {

    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static void execute(Runnable runnable) {
        if(executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(runnable);
    }

    /**
     * Reports every failure of doWork to Tracker. The two stats exceptions are rethrown after
     * reporting, while anything else is swallowed.
     */
    public static abstract class SafeRunnable implements Runnable {

        @Override
        public void run() {
            try {
                doWork();
            } catch (StatsException e) {
                Tracker.reportException(e);
                throw e;
            } catch (StatsNoDataException e) {
                Tracker.reportException(e);
                throw e;
            } catch (Throwable throwable) {
                Tracker.reportException(throwable);
            }
        }

        public abstract void doWork();
    }
}
