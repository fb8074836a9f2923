/*
 * Posts Runnables through a Handler while the Handler's queue holds each task only through weak
 * references. wrapRunnable links a Node holding the task strongly into a list after sentinel, then
 * posts that Node's WeakRunnable. Running the wrapper unlinks its Node first. removeCallbacks
 * finds a Node by identity, unlinks it and removes its wrapper from the Handler. All list edits
 * take the one ReentrantLock shared by every Node.
 */
package widget;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {
    public final WeakHandler handler;
    @VisibleForTesting
    public final Node sentinel;
    @NonNull
    public Lock lock = new ReentrantLock();

    public SafeHandler() {
        sentinel = new Node(lock, null);
        // Handler's no-argument constructor binds to the calling thread's Looper, so SafeHandler
        // must be built on a thread that has one.
        handler = new WeakHandler();
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        WeakRunnable runnable = sentinel.removeTask(r);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public final WeakRunnable wrapRunnable(@NonNull Runnable r) {
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        Node nodeToInsert = new Node(lock, r);
        sentinel.insertNode(nodeToInsert);
        return nodeToInsert.handle;
    }

    public static class WeakHandler extends Handler {

        public final WeakReference<Callback> mCallback;

        public WeakHandler() {
            mCallback = null;//无需设置一个 HandlerCallback
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mCallback == null) {
                return;
            }
            Callback callback = mCallback.get();
            if (callback == null) {
                return;
            }

            callback.handleMessage(msg);
        }
    }

    public static class Node {
        @Nullable
        public Node next;
        @Nullable
        public Node previous;
        @NonNull
        public final Runnable task;
        @NonNull
        public Lock lock;
        @NonNull
        public final WeakRunnable handle;

        public Node(@NonNull Lock lock, @NonNull Runnable task) {
            this.task = task;
            this.lock = lock;
            handle = new WeakRunnable(new WeakReference<>(task), new WeakReference<>(this));
        }

        public WeakRunnable unlink() {
            lock.lock();
            try {
                // Both neighbors are patched before this node's links are cleared; on a node
                // already unlinked this does nothing and still returns handle.
                if (previous != null) {
                    previous.next = next;
                }
                if (next != null) {
                    next.previous = previous;
                }
                previous = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return handle;
        }

        /**
         * Inserts the given node directly after this one, so with the sentinel as receiver the
         * newest task comes first.
         */
        public void insertNode(@NonNull Node node) {
            lock.lock();
            try {
                if (next != null) {
                    next.previous = node;
                }
                node.next = next;
                next = node;
                node.previous = this;
            } finally {
                lock.unlock();
            }
        }

        @Nullable
        public WeakRunnable removeTask(Runnable r) {
            lock.lock();
            try {
                // Starts after the sentinel and matches by identity. If the same Runnable was
                // posted twice, one call removes only the newer Node, and the older wrapper stays
                // queued.
                Node node = next;
                while (node != null) {
                    if (node.task == r) {
                        // unlink takes the same lock again while it is already held; ReentrantLock
                        // allows that re-entry.
                        return node.unlink();
                    }
                    node = node.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    public static class WeakRunnable implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<Node> nodeRef;

        public WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<Node> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            Node node = nodeRef.get();
            // 使用完后就移除掉
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
