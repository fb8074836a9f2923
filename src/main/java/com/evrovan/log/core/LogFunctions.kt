package com.evrovan.log.core

import android.content.Context
import app.log.LogCore
import app.log.Logger2

/**
 * The application's logging entry points, on top of the app log (LogCore).
 */
fun initLogger(context: Context, level: Int) {
    LogCore.init(context, level)
}

fun writeLog(source: Any?, msg: String?, tag: String?, level: Int) {
    LogCore.log(source, msg, tag, level)
}

fun flushLog() {
    LogCore.flush()
}

fun Any.logInfo(msg: String?) {
    Logger2.logInfo(this, msg)
}

fun Any.logInfo(tag: String?, msg: String?) {
    Logger2.logWithTag(this, tag, msg)
}
