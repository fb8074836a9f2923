/*
 * Sends database debug lines to Logger3 while enabled is true, each prefixed by the calling class
 * and method name.
 */
package app.session.dao

import app.log.Logger3

object DbLogger {

    var enabled = false

    fun log(msg: String = "") {
        if (enabled) {
            // The size check keeps index 4 in bounds, and a shorter stack logs nothing.
            if (Thread.currentThread().stackTrace.size > 4) {
                val methodInfo = Thread.currentThread().stackTrace[4]
                val className = methodInfo.className.substringAfterLast(".")
                Logger3.logDebug("Database", className + "." + methodInfo.methodName + msg)
            }
        }
    }
}
