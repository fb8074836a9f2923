package com.evrovan.teemo.translatepen.common.util

import java.util.Locale

/**
 * Conversions between the app's millisecond times and the backend's duration strings ("12.345s").
 */
object Convert {
    @JvmStatic
    fun convertMillis(millis: Long): String {
        return String.format(Locale.US, "%d.%03ds", millis / 1000, millis % 1000)
    }
}
