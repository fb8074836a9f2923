package cache.config

/**
 * Whether answers are cached at all; off until switched on.
 */
class CacheSettings private constructor() {

    @Volatile
    private var cacheEnabled = false

    fun isCacheEnabled(): Boolean = cacheEnabled

    fun setCacheEnabled(enabled: Boolean) {
        cacheEnabled = enabled
    }

    companion object {
        private val instance = CacheSettings()

        @JvmStatic
        fun getInstance(): CacheSettings = instance
    }
}
