package net.garsalia

/**
 * How long a cached answer stays valid; only for the CACHE modes of [BackFrontPolicy].
 */
class CacheRule(val cacheTimeMillis: Long)
