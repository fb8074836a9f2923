package app.ratelimit

/**
 * A counter per key that lives for a time window: record counts one use, revert takes one back,
 * isAllowed compares the count of the current window with the limit.
 */
interface RateLimitStrategy {

    fun isAllowed(key: String, limit: Int): Boolean

    fun record(key: String): Boolean

    fun revert(key: String): Boolean
}
