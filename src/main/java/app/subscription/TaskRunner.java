/*
 * Builds a deferred task from a TaskCallback, a Callable or an AsyncAction, and runs it on
 * subscribe. The AsyncAction factories all go through create, and start goes through subscribe.
 * subscribe(Subscriber) wraps the caller's subscriber in PassSubscriber or ObserveOnSubscriber,
 * then in SafeSubscriber, and the callback receives that outer wrapper. Both schedulers are read
 * when subscribe is called, so set them first; a later change affects only later subscribes. Each
 * subscribe runs the callback anew.
 */
package app.subscription;

import app.lib.reactive.core.subscription.functions.Action02;
import app.lib.reactive.core.subscription.functions.Action12;
import app.subscription.action.AsyncAction;

import java.util.concurrent.Callable;

/**
 * A task that runs when subscribed: its work on the scheduler given to subscribeOn (else on the
 * calling thread), its results delivered on the scheduler given to observeOn (else where the work
 * ran). Errors of the work go to the subscriber's onError.
 */
public class TaskRunner<T> {

    /**
     * The work of a task; it hands its results to the subscriber.
     */
    public interface TaskCallback<T> {
        void call(Subscriber<? super T> subscriber);
    }

    private final TaskCallback<T> callback;
    /**
     * Null means the work runs on the calling thread inside subscribe.
     */
    private Scheduler subscribeScheduler;
    /**
     * Null means results are delivered on the thread the work ran on.
     */
    private Scheduler observeScheduler;

    protected TaskRunner(TaskCallback<T> callback) {
        this.callback = callback;
    }

    public static <T> TaskRunner<T> create(TaskCallback<T> callback) {
        return new TaskRunner<>(callback);
    }

    public static <T> TaskRunner<T> from(TaskCallback<T> callback) {
        return new TaskRunner<>(callback);
    }

    /**
     * If the callable throws, the exception goes to onError and nothing is emitted; otherwise its
     * value, which may be null, goes to emit once.
     */
    public static <T> TaskRunner<T> fromCallable(final Callable<T> callable) {
        return new TaskRunner<>(new TaskCallback<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T value;
                try {
                    value = callable.call();
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.emit(value);
            }
        });
    }

    /**
     * A task of an action without result: subscribers get one null value when it is done.
     */
    public static TaskRunner<Void> create(final AsyncAction action) {
        return new TaskRunner<>(new TaskCallback<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // An exception thrown here is caught in subscribe's work and goes to onError, so
                // emit(null) is skipped.
                action.call();
                subscriber.emit(null);
            }
        });
    }

    /**
     * Like submit, run and execute, this returns a new task from create; the action does not run
     * until the task is started or subscribed.
     */
    public static TaskRunner<Void> fromAction(AsyncAction action) {
        return create(action);
    }

    public static TaskRunner<Void> submit(AsyncAction action) {
        return create(action);
    }

    public static TaskRunner<Void> run(AsyncAction action) {
        return create(action);
    }

    public static TaskRunner<Void> execute(AsyncAction action) {
        return create(action);
    }

    public TaskRunner<T> subscribeOn(Scheduler scheduler) {
        // Only stores the scheduler, and the last call wins.
        this.subscribeScheduler = scheduler;
        return this;
    }

    public TaskRunner<T> schedule(Scheduler scheduler) {
        return subscribeOn(scheduler);
    }

    public TaskRunner<T> observeOn(Scheduler scheduler) {
        this.observeScheduler = scheduler;
        return this;
    }

    public Subscription start() {
        return subscribe();
    }

    public Subscription subscribe() {
        // Values are dropped; errors and completion go to the handlers of subscribe(Action12).
        return subscribe(new Action12<T>() {
            @Override
            public void call(T t) {
            }
        });
    }

    public Subscription subscribe(Action12<? super T> onNext) {
        // Errors are handed to Actions.ERROR_THROWING and completion to a no-op.
        return subscribe(new ActionSubscriber<T>(onNext, Actions.ERROR_THROWING, new Action02() {
            @Override
            public void call() {
            }
        }));
    }

    public Subscription subscribe(final Subscriber<? super T> subscriber) {
        // Runs on the caller's thread before any work is scheduled.
        subscriber.onPrepare();
        Subscriber<T> target = observeScheduler == null
                ? new PassSubscriber<T>(subscriber) : new ObserveOnSubscriber<T>(subscriber, observeScheduler);
        final SafeSubscriber<T> safe = new SafeSubscriber<>(target);
        Runnable work = new Runnable() {
            @Override
            public void run() {
                // Checked when the work actually runs, so a subscriber unsubscribed while the work
                // waited on a worker skips the callback.
                if (safe.isUnsubscribed()) {
                    return;
                }
                try {
                    // Catches Throwable, not just Exception, and reports it through onError on the
                    // work thread; with observeOn, the wrapper moves the delivery.
                    callback.call(safe);
                } catch (Throwable e) {
                    safe.onError(e);
                }
            }
        };
        if (subscribeScheduler == null) {
            // Runs synchronously: the callback and any results without observeOn happen before
            // subscribe returns.
            work.run();
        } else {
            Scheduler.Worker worker = subscribeScheduler.createWorker();
            // Registering the worker lets unsubscribing the returned subscription unsubscribe the
            // worker as well.
            subscriber.add(worker);
            worker.schedule(work);
        }
        // The returned Subscription is the caller's own subscriber.
        return subscriber;
    }

    /**
     * Forwards each event unchanged on the current thread.
     */
    private static final class PassSubscriber<T> extends Subscriber<T> {
        private final Subscriber<? super T> downstream;

        PassSubscriber(Subscriber<? super T> downstream) {
            super(downstream);
            this.downstream = downstream;
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onCompleted() {
            downstream.onCompleted();
        }
    }

    private static final class ObserveOnSubscriber<T> extends Subscriber<T> {
        private final Subscriber<? super T> downstream;
        private final Scheduler.Worker worker;

        ObserveOnSubscriber(Subscriber<? super T> downstream, Scheduler scheduler) {
            // Own subscriptions, so the upstream's unsubscribe after onCompleted does not drop the
            // results still queued on the worker; cancelling downstream cancels the worker.
            super(downstream, false);
            this.downstream = downstream;
            // One worker per subscription, created here and scheduled once per event.
            this.worker = scheduler.createWorker();
            downstream.add(worker);
        }

        @Override
        public void onNext(final T t) {
            // Each value is captured and delivered later as its own task on the worker.
            worker.schedule(new Runnable() {
                @Override
                public void run() {
                    downstream.onNext(t);
                }
            });
        }

        @Override
        public void onError(final Throwable e) {
            worker.schedule(new Runnable() {
                @Override
                public void run() {
                    downstream.onError(e);
                }
            });
        }

        @Override
        public void onCompleted() {
            worker.schedule(new Runnable() {
                @Override
                public void run() {
                    downstream.onCompleted();
                }
            });
        }
    }
}
