package net.garsalia

/**
 * What a guarded call does while the app is in the background (BACK) and in the foreground
 * (FRONT): NORMAL calls through, CACHE answers from the cache and calls through only when it has
 * nothing (or it is too old for the rule's CacheRule), CACHE_ONLY answers only from the cache,
 * BAN refuses the call.
 */
enum class BackFrontPolicy {
    BACK_NORMAL_AND_FRONT_NORMAL,
    BACK_CACHE_AND_FRONT_CACHE,
    BACK_CACHE_AND_FRONT_NORMAL,
    BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY,
    BACK_CACHE_ONLY_AND_FRONT_NORMAL,
    BACK_BAN_AND_FRONT_NORMAL,
    BACK_BAN_AND_FRONT_BAN
}
