/*
 * Provides two shared schedulers through static accessors. The IO scheduler's workers submit each
 * task to one cached pool of daemon threads named io-1, io-2 and so on. The main scheduler's
 * workers post tasks to a Handler on the main Looper. After a worker is unsubscribed, its schedule
 * does nothing; an IO worker also cancels its last submitted Future, and a main worker skips a
 * posted task that has not run yet.
 */
package app.subscription.scheduler;

import android.os.Handler;
import android.os.Looper;

import app.subscription.Scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The I/O scheduler (a cached pool of daemon threads) and the main-thread scheduler.
 */
public class IoScheduler extends Scheduler {

    /**
     * Both are created when the class loads; pool threads are made only as tasks need them.
     */
    private static final IoScheduler IO = new IoScheduler();
    private static final Scheduler MAIN = new MainScheduler();

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "io-" + count.incrementAndGet());
            // Daemon threads do not keep the process's JVM alive at exit.
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * All four IO accessors return the same instance, as mainThread and main both return MAIN.
     */
    public static IoScheduler getInstance() {
        return IO;
    }

    public static IoScheduler get() {
        return IO;
    }

    public static IoScheduler instance() {
        return IO;
    }

    public static IoScheduler io() {
        return IO;
    }

    public static Scheduler mainThread() {
        return MAIN;
    }

    public static Scheduler main() {
        return MAIN;
    }

    @Override
    public Worker createWorker() {
        return new Worker() {
            private volatile boolean unsubscribed;
            // Holds only the most recent Future, so unsubscribe can cancel that task alone.
            private volatile Future<?> future;

            @Override
            public void schedule(Runnable task) {
                if (!unsubscribed) {
                    future = executor.submit(task);
                }
            }

            @Override
            public void unsubscribe() {
                unsubscribed = true;
                Future<?> f = future;
                if (f != null) {
                    // false means a task already running is not interrupted; only one not yet
                    // started is cancelled.
                    f.cancel(false);
                }
            }

            @Override
            public boolean isUnsubscribed() {
                return unsubscribed;
            }
        };
    }

    private static final class MainScheduler extends Scheduler {
        /**
         * Looper.getMainLooper works from any thread, so this Handler can be created on whichever
         * thread loads the class.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public Worker createWorker() {
            return new Worker() {
                private volatile boolean unsubscribed;

                @Override
                public void schedule(final Runnable task) {
                    if (unsubscribed) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on the main thread, so an unsubscribe between post and run
                            // drops the task; a task already running is not stopped.
                            if (!unsubscribed) {
                                task.run();
                            }
                        }
                    });
                }

                @Override
                public void unsubscribe() {
                    unsubscribed = true;
                }

                @Override
                public boolean isUnsubscribed() {
                    return unsubscribed;
                }
            };
        }
    }
}
