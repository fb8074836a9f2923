/*
 * Wraps the given ThreadFactory so that each thread it makes is renamed to the current name plus a
 * shared counter. setName changes the prefix only for threads made afterwards, and the counter is
 * never reset: after pool-1 and pool-2, setName("x") makes the next thread x-3.
 */
package app.subscription.scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread pool whose threads carry the pool's name: "name-1", "name-2", ...
 */
public class NamedThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Volatile, so a name set on one thread is seen by the factory on another.
     */
    private volatile String name = "pool";
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                   BlockingQueue<Runnable> workQueue, final ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        // The wrapper replaces the default factory that the super constructor installed.
        setThreadFactory(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = threadFactory.newThread(r);
                t.setName(name + "-" + count.incrementAndGet());
                return t;
            }
        });
    }

    public void setName(String name) {
        this.name = name;
    }
}
