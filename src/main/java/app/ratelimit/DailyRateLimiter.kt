/*
 * Counts uses per key in preferences and limits them within a window that starts at the first
 * recorded use, as judged by TimeWindow.isWithin24Hours.
 */
package app.ratelimit

import app.prefs.PrefsHelper

object DailyRateLimiter : RateLimitStrategy {

    /**
     * Inside the window the count must be below limit, so a count of 3 with a limit of 3 is
     * refused. Once the window lapses, any positive limit allows.
     */
    override fun isAllowed(key: String, limit: Int): Boolean {
        return if (TimeWindow.isWithin24Hours(PrefsHelper.getLong(timeKey(key)))) {
            PrefsHelper.getLong(countKey(key)) < limit
        } else {
            (limit > 0)
        }
    }

    /**
     * Outside the window a new one starts now with a count of 1. The method always returns true.
     */
    override fun record(key: String): Boolean {
        if (TimeWindow.isWithin24Hours(PrefsHelper.getLong(timeKey(key)))) {
            PrefsHelper.putLong(countKey(key), PrefsHelper.getLong(countKey(key)) + 1)
        } else {
            PrefsHelper.putLong(countKey(key), 1L)
            PrefsHelper.putLong(timeKey(key), System.currentTimeMillis())
        }
        return true
    }

    /**
     * Removes one use without going below 0. It returns false once the window has lapsed, since
     * the next record starts a new count anyway.
     */
    override fun revert(key: String): Boolean {
        return if (TimeWindow.isWithin24Hours(PrefsHelper.getLong(timeKey(key)))) {
            val count = PrefsHelper.getLong(countKey(key)) - 1
            PrefsHelper.putLong(countKey(key), if (count > 0) count else 0)
            true
        } else {
            false
        }
    }

    /**
     * These suffixes differ from RateLimiter's, so the same key keeps a separate count in each
     * limiter.
     */
    fun countKey(key: String) = "${key}_24hours_count"

    fun timeKey(key: String) = "${key}_24hours_time"

}
