/*
 * Shared payment helpers. They map server error codes and local numeric codes to localized
 * strings, list the supported language codes with their descriptions, and convert durations
 * between milliseconds, seconds and text. Every message string is read once, when the object is
 * first used, from PaymentManager.context, or from the AppProvider application for languages, so
 * those must be ready before any member is touched. Formatting turns milliseconds or seconds into
 * text such as "01:02:05" or "1.5s", and parseSeconds and parseMillis read the "s" form back.
 */
package app.pay.model

import app.provider.AppProvider
import com.evrovan.teemo.translatepen.R
import java.text.SimpleDateFormat

/**
 * 支付相关的常用参数、服务端、本地错误
 */
object PayUtils {

    /**
     * 服务端错误 code -> msg
     */
    val serverErrorMessages = mapOf(
            "TORDER_TOO_MANY_NOT_CONFIRM" to PaymentManager.context.getString(R.string.ERROR_TORDER_TOO_MANY_NOT_CONFIRM),
            "TORDER_TOO_MANY_RECORDS" to PaymentManager.context.getString(R.string.ERROR_TORDER_TOO_MANY_RECORDS),
            "TORDER_HAS_TRANSFERRED_RECORD" to PaymentManager.context.getString(R.string.ERROR_TORDER_HAS_TRANSFERRED_RECORD),
            "TORDER_HAS_RECORD_NOT_DECODE" to PaymentManager.context.getString(R.string.ERROR_TORDER_HAS_RECORD_NOT_DECODE),
            "TORDER_ALREADY_EXIST" to PaymentManager.context.getString(R.string.ERROR_TORDER_ALREADY_EXIST),
            "TORDER_BUSY" to PaymentManager.context.getString(R.string.ERROR_TORDER_BUSY),
            "TORDER_NOT_EXIST" to PaymentManager.context.getString(R.string.ERROR_TORDER_NOT_EXIST),
            "TORDER_NOT_UNCONFIRM" to PaymentManager.context.getString(R.string.ERROR_TORDER_NOT_UNCONFIRM),
            "TORDER_TOO_MANY_NOT_PAY_RECORDS" to PaymentManager.context.getString(R.string.ERROR_TORDER_TOO_MANY_NOT_PAY_RECORDS),
            "TORDER_TOO_MANY_NOT_PAY_ORDERS" to PaymentManager.context.getString(R.string.ERROR_TORDER_TOO_MANY_NOT_PAY_ORDERS),
            "TORDER_RECORD_ALREADY_IN_OTHER_ORDER" to PaymentManager.context.getString(R.string.ERROR_TORDER_RECORD_ALREADY_IN_OTHER_ORDER),
            "TORDER_CAN_NOT_DELETE" to PaymentManager.context.getString(R.string.ERROR_TORDER_CAN_NOT_DELETE),
            "NOT_ENOUGH_TIME" to PaymentManager.context.getString(R.string.ERROR_NOT_ENOUGH_TIME),
            "RECORD_NOT_EXIST" to PaymentManager.context.getString(R.string.ERROR_RECORD_NOT_EXIST),
            "TORDER_CAN_NOT_CLOSE" to PaymentManager.context.getString(R.string.ERROR_TORDER_CAN_NOT_CLOSE),
            //时间卡相关
            "TORDER_TIME_CARD_INVALID" to PaymentManager.context.getString(R.string.ERROR_TORDER_TIME_CARD_INVALID),
            "TORDER_C1_MORE_THAN_24_HOURS" to PaymentManager.context.getString(R.string.ERROR_TORDER_C1_MORE_THAN_24_HOURS)
    )
    /**
     * 本地错误 code -> msg
     */
    val localErrorMessages = mapOf(
            1000 to PaymentManager.context.getString(R.string.net_error),
            1001 to PaymentManager.context.getString(R.string.server_error),
            1002 to PaymentManager.context.getString(R.string.wechat_not_installed),
            // 支付取消
            3 to PaymentManager.context.getString(R.string.pay_cancelled)
    )
    /**
     * 支付失败
     */
    val payErrorMessage: String = PaymentManager.context.getString(R.string.pay_error)

    // key为语言code value为语言描述
    val languageDescriptions = linkedMapOf(
            "zh-cmn-Hans-CN" to AppProvider.instance.application.getString(R.string.language_desc_chinese_cn),
            "en-US" to AppProvider.instance.application.getString(R.string.language_desc_english_us),
            "ja-JP" to AppProvider.instance.application.getString(R.string.language_desc_japanese),
            "ko-KR" to AppProvider.instance.application.getString(R.string.language_desc_korean)
    )

    /**
     * Language codes in insertion order, because linkedMapOf keeps order: zh-cmn-Hans-CN, en-US,
     * ja-JP, ko-KR. The ArrayList is a copy, so changing it does not change the map.
     */
    val languages = ArrayList(languageDescriptions.keys)


    /**
     * 时长向上取整到秒
     */
    fun toCeilSeconds(time: Long): Int {
        if (time == 0L) return 0
        // Divides as a double so the remainder survives before rounding up. For example, 1001 ms
        // gives 1.001 and then 2, and 1000 ms gives exactly 1. Negative input rounds toward zero,
        // so -1500 gives -1.
        return Math.ceil(time / 1000.toDouble()).toInt()
    }

    /**
     * 时长四舍五入到秒
     */
    fun toRoundedSeconds(time: Long): Int {
        if (time == 0L) return 0
        // Math.rint rounds halves to the even neighbour, not upward: 1500 ms gives 2, 2500 ms also
        // gives 2, and 2501 ms gives 3.
        return Math.rint(time / 1000.toDouble()).toInt()
    }


    /**
     * 不足两位数补零
     *
     * @param time 数字
     * @param sign 后向追加字符，可传空，头部不会追加字符
     */
    fun appendTwoDigits(builder: StringBuilder, time: Int, sign: String) {
        // Zero and negative values both print as "00"; only positive values are written as
        // numbers.
        if (time > 0) {
            // Values of 10 or more are appended unchanged, so 125 prints as "125" and the field
            // can grow past two characters.
            if (time >= 10)
                builder.append(time)
            else {
                // A single digit gets a leading zero: 7 becomes "07".
                builder.append(0)
                builder.append(time)
            }
        } else {
            builder.append("00")
        }
        // The separator is always appended; the last field passes "" so no trailing ':' appears.
        builder.append(sign)
    }

    /**
     * 将时长从秒数转换为字符串
     * 格式"00:00:00"
     *
     * @param duration 秒数
     * @return 时长字符串
     */
    fun formatDuration(duration: Long): String {
        // Whole hours, truncated: 3725 seconds gives 1. A negative duration makes every part
        // negative, so it prints as "00:00:00".
        val hourPart = (duration / (60 * 60).toLong()).toInt()
        // Seconds left inside the hour, in whole minutes: 3725 % 3600 = 125, and 125 / 60 = 2.
        val minutePart = (duration % (60 * 60) / 60).toInt()
        // Leftover seconds: 125 % 60 = 5, so 3725 formats as "01:02:05".
        val secondPart = (duration % (60 * 60) % 60).toInt()
        val sb = StringBuilder()
        appendTwoDigits(sb, hourPart, ":")
        appendTwoDigits(sb, minutePart, ":")
        appendTwoDigits(sb, secondPart, "")
        return sb.toString()
    }

    fun parseTimeLiteral(literalTime: String): Long {
        // Passes the text straight to DateParser.parseTime and returns its Long unchanged.
        return DateParser.parseTime(literalTime)
    }

    /**
     * 格式化毫秒到秒
     * 格式为000.0s
     *
     * @param timestamp 毫秒数
     * @return 字符串
     */
    fun formatSeconds(timestamp: Long): String {
        try {
            // Keeps the fraction: 1500 gives "1.5s", 1000 gives "1.0s" and 0 gives "0.0s". From
            // 10^7 seconds upward, Double.toString switches to exponent form, such as "1.0E7s".
            return (timestamp / 1000.toDouble()).toString() + "s"
        } catch (e: Throwable) {
            return "0s"
        }

    }

    /**
     * Formats epoch milliseconds as year-month-day in the default time zone and locale, building a
     * new formatter on each call.
     */
    fun formatDate(timestamp: Long): String {
        return SimpleDateFormat("yyyy-MM-dd")
                .format(timestamp)
    }

    /**
     * Returns a new list in the same order as the input; an empty input gives an empty list.
     */
    fun formatDurations(durations: ArrayList<Int>): ArrayList<String> {
        val result = arrayListOf<String>()
        durations.forEach {
            // Divides as a Float: 1500 gives "1.5s" and 250 gives "0.25s". A Float keeps about
            // seven significant digits, so very large counts lose precision.
            result.add((it / 1000f).toString() + "s")
        }
        return result
    }

    /**
     * 解析0.00s为整数秒
     *
     * @param time 字符串
     * @return 秒数
     */
    fun parseSeconds(time: String): Long {
        // Drops the last character, expected to be 's', without checking what it is. It then
        // parses the rest and truncates toward zero: "12.9s" gives 12 and "-1.5s" gives -1.
        return try {
            // 去掉尾部"s"字符，返回整数秒
            time.substring(0, time.length - 1).toDouble().toLong()

        } catch (e: Throwable) {
            // Any failure yields 0. This includes an empty string, where the substring end is -1,
            // and non-numeric text.
            0
        }
    }

    /**
     * 解析s为毫秒
     * @param time 字符串
     * @return 毫秒数
     */
    fun parseMillis(time: String?): Long {
        // Null yields 0 without any parsing.
        if (time == null) {
            return 0L
        }

        // Uses the same suffix stripping as parseSeconds, but scales to milliseconds before
        // truncating: "1.5s" gives 1500, which reverses what formatDurations wrote, and "0.25s"
        // gives 250.
        return try {
            // 去掉尾部"s"字符，返回毫秒数
            val timeStr = time.substring(0, time.length - 1)
            (timeStr.toDouble() * 1000).toLong()
        } catch (e: Throwable) {
            // Empty or non-numeric text also yields 0, so callers cannot tell it apart from a real
            // zero duration.
            0L
        }

    }
}
