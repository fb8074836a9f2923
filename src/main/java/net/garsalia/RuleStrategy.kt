package net.garsalia

/**
 * How often a guarded call is reported.
 */
enum class RuleStrategy {
    REPORT_NONE,
    REPORT_ONCE,
    REPORT_EVERY_TIME
}
