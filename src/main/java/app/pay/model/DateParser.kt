/*
 * Reads the server's time literals as milliseconds: anything ending in "s" goes to
 * PayUtils.parseMillis, and the rest is tried against two timestamp patterns.
 */
package app.pay.model

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 解析服务端时间字面量为毫秒：时长如"3600s"，时间点如"2019-05-01T12:00:00Z"（UTC，可带毫秒）
 */
object DateParser {

    fun parseTime(literalTime: String): Long {
        if (literalTime.endsWith("s")) {
            return PayUtils.parseMillis(literalTime)
        }
        for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                // The pattern quotes 'Z' as plain text, so it is this GMT zone that makes the time
                // UTC.
                format.timeZone = TimeZone.getTimeZone("GMT")
                return format.parse(literalTime)!!.time
            } catch (e: Exception) {
            }
        }
        // No pattern fitted, as with "2019-05-01", so the result is 0.
        return 0L
    }
}
