package app.session.dao;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A utility class to create a {@link LiveData} whose value is computed on an executor
 * while there are active observers.
 *
 * @param <T> The type of the live data.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ComputableLiveData<T> {
    public final e.a.b.m<T> liveData;
    public final Object lockObject = new Object();
    @WorkerThread
    public abstract T compute();
    public volatile Handler handler;
    public final Executor executor;
    public long lastRequestTime = 0;

    /**
     * Starts true so the first activation computes a value before any refresh() call.
     */
    public AtomicBoolean invalid = new AtomicBoolean(true);
    /**
     * Held by at most one refreshRunnable at a time, so compute() calls never overlap.
     */
    public AtomicBoolean computing = new AtomicBoolean(false);

    /**
     * Creates a computable live data which is computed when there are active observers.
     * <p>
     * It can also be invalidated via {@link #refresh()} if active observers want to receive updated
     * values immediately.
     */
    @SuppressLint("RestrictedApi")
    public ComputableLiveData() {
        this(e.a.a.a.a.b());
    }

    /**
     * Creates a computable live data which is computed when there are active observers.
     * <p>
     * It can also be invalidated via {@link #refresh()} if active observers want to receive updated
     * values immediately.
     *
     * @param executor Executor that is used to run computing task.
     */
    public ComputableLiveData(@NonNull Executor executor) {
        this.executor = executor;
        liveData = new e.a.b.m<T>() {
            @Override
            public void onActive() {
                // This runs on every activation, but compute() is called only while invalid is
                // true, so reactivating without a refresh keeps the last value.
                executor.execute(refreshRunnable);
            }
        };
    }

    /**
     * Returns the LiveData managed by this class.
     *
     * @return A LiveData that is controlled by ComputableLiveData.
     */
    @NonNull
    public LiveData<T> getLiveData() {
        return liveData;
    }

    @VisibleForTesting
    public final Runnable refreshRunnable = new Runnable() {
        @WorkerThread
        @Override
        public void run() {
            boolean computed;
            // The outer loop covers an invalidation that lands after the inner loop ends but
            // before computing is cleared. The run that set invalid lost the compareAndSet on
            // computing and returned, so without this retry the change would be dropped.
            do {
                computed = false;
                // only one computation runs at a time
                if (computing.compareAndSet(false, true)) {
                    try {
                        T value = null;
                        // keep computing while invalidations arrive during the computation
                        while (invalid.compareAndSet(true, false)) {
                            value = compute();
                            computed = true;
                        }
                        if (computed) {
                            // Only the last value computed is posted. Values overtaken by a later
                            // invalidation in the same run are never delivered.
                            liveData.postValue(value);
                        }
                    } finally {
                        computing.set(false);
                    }
                }
            } while (computed && invalid.get());
        }
    };

    /**
     * Invalidates the LiveData.
     * <p>
     * When there are active observers, this will trigger a call to {@link #compute()}.
     * Requests made within 200 ms of the last one are delayed by 200 ms, and a newer
     * request replaces a pending one.
     */
    @SuppressLint("RestrictedApi")
    public void refresh() {
        // The handler is created lazily with double-checked locking on the volatile field. It is
        // bound to the main looper, so the runnables posted below run on the main thread.
        if (handler == null) {
            synchronized (lockObject) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        final long now = System.currentTimeMillis();
        final int delay = 200;
        // Strictly greater, so a call exactly 200 ms after the last one is delayed. With
        // lastRequestTime 1000, a call at 1150 runs around 1350; a call at 1300 cancels that one
        // and runs around 1500, leaving lastRequestTime at 1300.
        if (now - lastRequestTime > delay) {
            // Drops any request still pending on this handler, so only the newest one runs.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Records the time the request was made, not when it ran, and only once the
                    // post actually runs.
                    lastRequestTime = now;
                    e.a.a.a.a.c().b(invalidationRunnable);
                }
            });
        } else {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastRequestTime = now;
                    e.a.a.a.a.c().b(invalidationRunnable);
                }
            }, delay);
        }
    }

    @VisibleForTesting
    public final Runnable invalidationRunnable = new Runnable() {
        @MainThread
        @Override
        public void run() {
            // With no active observers, invalid is still set, and the next activation computes.
            boolean isActive = liveData.hasActiveObservers();
            // If already invalid, nothing is queued; a pending or running refresh picks it up.
            if (invalid.compareAndSet(false, true)) {
                if (isActive) {
                    executor.execute(refreshRunnable);
                }
            }
        }
    };
}
