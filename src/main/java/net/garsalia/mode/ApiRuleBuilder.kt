/*
 * Configures rules for one module, storing each chosen policy, strategy, switch and cache rule
 * under the module name in the maps inherited from RuleBuilder. The setters may be called in any
 * order, and a later call replaces an earlier value. The build method checks the module name, then
 * requires a policy and refuses some policies when paired with a cache rule. Only then does it
 * write one rule per api into the shared RuleConfig.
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

class ApiRuleBuilder(
    ruleConfig: RuleConfig,
    module: String,
    apis: Set<String>
) : RuleBuilder(ruleConfig, module, apis) {
    /**
     * Every setter keys on module, so this builder holds one value per setting and chains by
     * returning itself.
     */
    fun setMode(value: BackFrontPolicy): ApiRuleBuilder {
        modeMap[module] = value
        return this
    }

    fun setStrategy(value: RuleStrategy): ApiRuleBuilder {
        strategyMap[module] = value
        return this
    }

    fun setSwitch(value: RuleSwitch): ApiRuleBuilder {
        switchMap[module] = value
        return this
    }

    fun setCacheRule(value: CacheRule): ApiRuleBuilder {
        cacheRuleMap[module] = value
        return this
    }

    /**
     * Both checks run before any addRule call, so a blank module, a missing policy or a refused
     * pairing throws without touching ruleConfig.
     */
    override fun build(): RuleConfig {
        super.build()
        buildRules()
        return ruleConfig
    }

    /**
     * A missing policy throws EMPTY_API_RULE. When a cache rule is set, the five policies below
     * are refused with the policy name, module and apis in the message; any other policy, or no
     * cache rule, passes.
     */
    fun validateMode() {
        if (!modeMap.containsKey(module)) {
            throw RuleException(RuleErrorCode.EMPTY_API_RULE)
        }
        if (cacheRuleMap.containsKey(module)) {
            when (modeMap[module]) {
                BackFrontPolicy.BACK_NORMAL_AND_FRONT_NORMAL ->
                    throw RuleException(
                        RuleErrorCode.CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE,
                        modeMap[module]!!.name + module + "" + apis
                    )
                BackFrontPolicy.BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY ->
                    throw RuleException(
                        RuleErrorCode.CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE,
                        modeMap[module]!!.name + module + "" + apis
                    )
                BackFrontPolicy.BACK_CACHE_ONLY_AND_FRONT_NORMAL ->
                    throw RuleException(
                        RuleErrorCode.CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE,
                        modeMap[module]!!.name + module + "" + apis
                    )
                BackFrontPolicy.BACK_BAN_AND_FRONT_NORMAL ->
                    throw RuleException(
                        RuleErrorCode.CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE,
                        modeMap[module]!!.name + module + "" + apis
                    )
                BackFrontPolicy.BACK_BAN_AND_FRONT_BAN ->
                    throw RuleException(
                        RuleErrorCode.CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE,
                        modeMap[module]!!.name + module + "" + apis
                    )
                else -> {
                }
            }
        }
    }

    /**
     * With no apis, one rule with empty api and page is stored, keyed by the module alone;
     * otherwise e.g. module "user" with apis {"/a", "/b"} stores keys "user/a" and "user/b", all
     * with the same settings.
     */
    fun buildRules() {
        validateMode()
        if (apis.isEmpty()) {
            addRule(
                ApiRule(
                    module, "", "", modeMap[module],
                    strategyMap[module], switchMap[module], cacheRuleMap[module]
                )
            )
        } else {
            apis.forEach {
                addRule(
                    ApiRule(
                        module, it, "", modeMap[module],
                        strategyMap[module], switchMap[module], cacheRuleMap[module]
                    )
                )
            }
        }
    }

}
