package app.ratelimit

import java.util.Calendar

/**
 * The windows of the rate limiters: the calendar day, or the 24 hours from a stamp.
 */
object TimeWindow {

    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    /** True when the stamp falls on today's calendar day. A stamp of 0 (never) is outside. */
    fun isWithinWindow(time: Long): Boolean {
        if (time <= 0) {
            return false
        }
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    /** True when less than 24 hours have passed since the stamp. A stamp of 0 (never) is outside. */
    fun isWithin24Hours(time: Long): Boolean {
        if (time <= 0) {
            return false
        }
        val passed = System.currentTimeMillis() - time
        return passed in 0 until DAY_MILLIS
    }
}
