package net.garsalia.rule

import net.garsalia.BackFrontPolicy
import net.garsalia.CacheRule
import net.garsalia.RuleStrategy
import net.garsalia.RuleSwitch

/**
 * One rule: for an api of a module, on a page (empty: every api / page), its mode and settings.
 */
class ApiRule(
    val module: String,
    val api: String,
    val page: String,
    var mode: BackFrontPolicy?,
    var strategy: RuleStrategy?,
    var switch: RuleSwitch?,
    var cacheRule: CacheRule?
)
