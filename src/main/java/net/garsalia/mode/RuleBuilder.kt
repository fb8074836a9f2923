/*
 * Holds the shared state and storing logic for rule builders: a module, a set of apis, an
 * insertion-ordered page set and four settings maps. Subclasses fill the maps and call addRule,
 * which writes into the given RuleConfig's dataMap, so builders given the same RuleConfig write to
 * one map.
 */
package net.garsalia.mode

import net.error.RuleException
import net.error.RuleException.RuleErrorCode
import net.garsalia.rule.ApiRule
import net.garsalia.BackFrontPolicy
import net.garsalia.CacheRule
import net.garsalia.RuleConfig
import net.garsalia.RuleStrategy
import net.garsalia.RuleSwitch
import java.util.LinkedHashSet

open class RuleBuilder(
    val ruleConfig: RuleConfig,
    val module: String,
    val apis: Set<String>
) {
    /**
     * 将每一个URL:PAGE作为一个Rule单独存储
     * 存到RuleConfig的dataMap中
     */

    var pageSet: MutableSet<String> = LinkedHashSet()
    /**
     * Keyed by module name in ApiRuleBuilder and by page name in PageRuleBuilder.
     */
    var modeMap = HashMap<String, BackFrontPolicy>()
    var strategyMap = HashMap<String, RuleStrategy>()
    var switchMap = HashMap<String, RuleSwitch>()
    var cacheRuleMap = HashMap<String, CacheRule>()

    fun validateModule() {
        if (module.isBlank()) {
            throw RuleException(RuleErrorCode.EMPTY_INFO)
        }
    }

    /**
     * Checks only the module name; subclasses call this first, then add their rules.
     */
    open fun build(): RuleConfig {
        validateModule()
        return ruleConfig
    }

    /**
     * Stores the rule under module + api + page, keeping any settings of an
     * already stored rule that the new rule leaves unset.
     */
    fun addRule(newRule: ApiRule) {
        val oldRule = ruleConfig.dataMap[newRule.module + newRule.api + newRule.page]
        if (oldRule != null) {
            // Set fields of the new rule win: old mode X and strategy S with new mode Y and no
            // strategy store mode Y and strategy S.
            if (newRule.mode == null && oldRule.mode != null) {
                newRule.mode = oldRule.mode
            }
            if (newRule.strategy == null && oldRule.strategy != null) {
                newRule.strategy = oldRule.strategy
            }
            if (newRule.switch == null && oldRule.switch != null) {
                newRule.switch = oldRule.switch
            }
            if (newRule.cacheRule == null && oldRule.cacheRule != null) {
                newRule.cacheRule = oldRule.cacheRule
            }
        }
        ruleConfig.dataMap[newRule.module + newRule.api + newRule.page] = newRule
    }

}
