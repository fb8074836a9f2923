/*
 * Runs work on the main thread, directly when already on it, otherwise by posting it to a Handler
 * bound to the main Looper.
 */
package app.util.thread;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public class ThreadUtils {

    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runOnMainThread(@NonNull Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            // Posting returns at once, and the runnable runs later.
            mainHandler.post(runnable);
        }
    }
}
