package net.garsalia

import net.garsalia.rule.ApiRule

/**
 * The rules built by the rule builders, keyed by module + api + page.
 */
class RuleConfig {
    val dataMap = HashMap<String, ApiRule>()
}
