/*
 * Returns the memory cache type when the cache settings enable caching, otherwise null.
 */
package cache.access

import cache.key.CacheType
import cache.config.CacheSettings

object CacheTypeProvider {
    fun currentCacheType(): CacheType? {
        val settings = CacheSettings.getInstance()
        if (settings.isCacheEnabled()) {
            return CacheType.MEMORY
        }
        return null
    }
}
