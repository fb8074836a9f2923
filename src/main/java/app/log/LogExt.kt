package app.log

import android.util.Log

/*
 * Short forms of the app log: `log("...")` inside an object names that object, `log(obj, "...")`
 * names obj. All write to [LogCore].
 */

fun Any.log(msg: String?) {
    LogCore.log(this, msg.toString(), null, Log.INFO)
}

@JvmName("logFor")
fun log(obj: Any?, msg: String?) {
    LogCore.log(obj, msg.toString(), null, Log.INFO)
}

fun Any.logD(msg: String?) {
    LogCore.log(this, msg.toString(), null, Log.DEBUG)
}

fun Any.loge(msg: String?) {
    LogCore.log(this, msg.toString(), null, Log.ERROR)
}

fun i(obj: Any?, msg: String?) {
    LogCore.log(obj, msg.toString(), null, Log.INFO)
}

fun Any.logI(msg: String?) {
    LogCore.log(this, msg.toString(), null, Log.INFO)
}

@JvmName("logDFor")
fun logD(obj: Any?, msg: String?) {
    LogCore.log(obj, msg.toString(), null, Log.DEBUG)
}
