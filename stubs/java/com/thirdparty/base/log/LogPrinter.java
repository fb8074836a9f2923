/*
 * Stand-in for the log printer of a bundled third-party base library (com.thirdparty.base.log,
 * not served): the library's lines go to logcat when enabled and to the callback when one is set.
 */
package com.thirdparty.base.log;

import android.util.Log;

public class LogPrinter {

    public interface Callback {
        void onLog(String tag, String msg);
    }

    private static volatile boolean enabled = true;
    private static volatile Callback callback;

    public static void setEnabled(boolean enabled) {
        LogPrinter.enabled = enabled;
    }

    public static void setCallback(Callback callback) {
        LogPrinter.callback = callback;
    }

    public static void print(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
        Callback c = callback;
        if (c != null) {
            c.onLog(tag, msg);
        }
    }
}
