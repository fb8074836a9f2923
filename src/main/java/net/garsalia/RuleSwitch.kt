package net.garsalia

/**
 * Whether a rule is in force.
 */
enum class RuleSwitch {
    ON,
    OFF
}
