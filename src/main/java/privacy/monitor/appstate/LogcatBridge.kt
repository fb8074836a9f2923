/*
 * Implements LogBridge by passing every call straight to android.util.Log with the same tag and
 * message. The throwable variants hand the throwable on, so Logcat adds its stack trace.
 */
package privacy.monitor.appstate

import android.util.Log
import sdk.privacy.method.guard.api.LogBridge

class LogcatBridge: LogBridge {
    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun errorWithThrowable(tag: String, msg: String, throwable: Throwable?) {
        Log.e(tag, msg, throwable)
    }

    override fun d(tag: String, msg: String) {
       Log.d(tag, msg)
    }

    override fun debugWithThrowable(tag: String, msg: String, throwable: Throwable?) {
        Log.d(tag, msg, throwable)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

}
