package cache.key

/**
 * Where cached answers are kept.
 */
enum class CacheType {
    MEMORY
}
