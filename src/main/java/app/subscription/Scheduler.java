/*
 * Creates Workers, each of which runs tasks passed to schedule and can be unsubscribed.
 */
package app.subscription;

public abstract class Scheduler {

    public abstract Worker createWorker();

    public abstract static class Worker implements Subscription {
        public abstract void schedule(Runnable task);
    }
}
