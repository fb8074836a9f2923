/*
 * Configures rules per page within one module, each page carrying its own settings, and builds one
 * rule for every api and page pair. addPages may be called several times before build. The build
 * method then checks the module and that at least one page exists before storing any rule.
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

class PageRuleBuilder(
    ruleConfig: RuleConfig,
    module: String,
    apis: Set<String>
) : RuleBuilder(ruleConfig, module, apis) {

    fun addPages(
        mode: BackFrontPolicy?, strategy: RuleStrategy?,
        ruleSwitch: RuleSwitch?, pages: Array<String>,
        cacheRule: CacheRule?
    ): PageRuleBuilder {
        // An empty array throws, and a page already registered by this or an earlier call throws
        // REPEAT_PAGE; pages earlier in the same array stay registered.
        if (pages.isEmpty()) {
            throw RuleException(RuleErrorCode.EMPTY_PAGE)
        }
        pages.forEach {
            if (pageSet.contains(it)) {
                throw RuleException(RuleErrorCode.REPEAT_PAGE, it)
            }
            pageSet.add(it)
            // A null setting leaves the page without an entry, so addRule may keep the value of an
            // already stored rule.
            if (mode != null) modeMap[it] = mode
            if (strategy != null) strategyMap[it] = strategy
            if (ruleSwitch != null) switchMap[it] = ruleSwitch
            if (cacheRule != null) cacheRuleMap[it] = cacheRule
        }
        return this
    }

    override fun build(): RuleConfig {
        super.build()
        validatePages()
        buildRules()
        return ruleConfig
    }

    fun validatePages() {
        if (pageSet.isEmpty()) {
            throw RuleException(RuleErrorCode.EMPTY_PAGE)
        }
    }

    /**
     * Apis {"a","b"} and pages {"p1","p2"} give four rules keyed module+a+p1, module+a+p2,
     * module+b+p1, module+b+p2; with no apis the api part is empty.
     */
    fun buildRules() {
        if (apis.isEmpty()) {
            addRulesForPage("")
        } else {
            apis.forEach {
                addRulesForPage(it)
            }
        }
    }

    fun addRulesForPage(api: String) {
        pageSet.forEach {
            addRule(
                ApiRule(
                    module, api,
                    it, modeMap[it],
                    strategyMap[it], switchMap[it],
                    cacheRuleMap[it]
                )
            )
        }
    }
}
