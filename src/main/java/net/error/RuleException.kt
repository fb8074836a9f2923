package net.error

/**
 * A rule that cannot be built; the code says why, the message names the rule.
 */
class RuleException(val code: RuleErrorCode, detail: String = "") :
    RuntimeException(code.name + if (detail.isEmpty()) "" else ": $detail") {

    enum class RuleErrorCode {
        EMPTY_INFO,
        EMPTY_API_RULE,
        EMPTY_PAGE,
        REPEAT_PAGE,
        CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE
    }
}
