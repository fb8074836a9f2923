/*
 * Static entry points for Java and Kotlin that pass into LogCore at a level fixed by each form.
 * The level given to LogCore.init therefore decides which of them reach logcat and the file.
 */
package app.log

import android.util.Log

/**
 * The app log for objects: each line names the object's class. All forms write to [LogCore].
 */
object Logger2 {

    @JvmStatic
    fun log(obj: Any?, msg: Any?) {
        // A null msg becomes the text "null" instead of failing.
        LogCore.log(obj, msg.toString(), null, Log.INFO)
    }

    @JvmStatic
    fun logInfo(obj: Any?, msg: String?) {
        log(obj, msg)
    }

    @JvmStatic
    fun logMessage(obj: Any?, msg: String?) {
        log(obj, msg)
    }

    @JvmStatic
    fun d(obj: Any?, msg: String?) {
        LogCore.log(obj, msg.toString(), null, Log.DEBUG)
    }

    @JvmStatic
    fun debug(obj: Any?, msg: String?) {
        d(obj, msg)
    }

    @JvmStatic
    fun e(obj: Any?, msg: String?) {
        LogCore.log(obj, msg.toString(), null, Log.ERROR)
    }

    /** The tag comes before the message. */
    @JvmStatic
    fun logWithTag(obj: Any?, tag: String?, msg: String?) {
        // A null or empty tag makes LogCore use the source's name as the tag.
        LogCore.log(obj, msg.toString(), tag, Log.INFO)
    }

    @JvmStatic
    fun logEvent(obj: Any?, event: String?, msg: String?) {
        logWithTag(obj, event, msg)
    }

    @JvmStatic
    fun logError(obj: Any?, e: Throwable?) {
        // A null Throwable logs nothing.
        LogCore.logStackTrace(obj, e)
    }

    @JvmStatic
    fun logException(obj: Any?, e: Throwable?) {
        LogCore.logStackTrace(obj, e)
    }

    @JvmStatic
    fun getLogLevel(): Int = LogCore.getLogLevel()
}
