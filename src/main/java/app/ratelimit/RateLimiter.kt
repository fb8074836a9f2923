/*
 * Uses the same counting scheme as DailyRateLimiter, but TimeWindow.isWithinWindow decides the
 * window and the keys use shorter suffixes.
 */
package app.ratelimit

import app.prefs.PrefsHelper

object RateLimiter : RateLimitStrategy {

    /**
     * A limit of 0 or less is refused outside the window. Inside it, a count of 2 with a limit of
     * 3 is still allowed.
     */
    override fun isAllowed(key: String, limit: Int): Boolean {
        return if (TimeWindow.isWithinWindow(PrefsHelper.getLong(timeKey(key)))) {
            PrefsHelper.getLong(countKey(key)) < limit
        } else {
            (limit > 0)
        }
    }

    /**
     * The timestamp is set only when a new window starts, so later records inside that window do
     * not extend it.
     */
    override fun record(key: String): Boolean {
        if (TimeWindow.isWithinWindow(PrefsHelper.getLong(timeKey(key)))) {
            PrefsHelper.putLong(countKey(key), PrefsHelper.getLong(countKey(key)) + 1)
        } else {
            PrefsHelper.putLong(countKey(key), 1L)
            PrefsHelper.putLong(timeKey(key), System.currentTimeMillis())
        }
        return true
    }

    /**
     * A count of 1 drops to 0, and a count of 0 stays at 0 because negative results are clamped.
     */
    override fun revert(key: String): Boolean {
        return if (TimeWindow.isWithinWindow(PrefsHelper.getLong(timeKey(key)))) {
            val count = PrefsHelper.getLong(countKey(key)) - 1
            PrefsHelper.putLong(countKey(key), if (count > 0) count else 0)
            true
        } else {
            false
        }
    }

    /**
     * For example, "upload" is stored as "upload_count" and "upload_time".
     */
    fun countKey(key: String) = "${key}_count"

    fun timeKey(key: String) = "${key}_time"

}
