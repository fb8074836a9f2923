/*
 * Plain JUnit tests of ApiRuleBuilder and PageRuleBuilder, which write ApiRule entries into a
 * RuleConfig's data map. Keys join the api name with each method, plus the page for page rules,
 * e.g. "device" and "imei" give "deviceimei". build throws RuleException with a code for a cache
 * rule under a non-caching mode, a repeated page, and a blank name.
 */
package net.garsalia.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import net.error.RuleException;
import net.garsalia.BackFrontPolicy;
import net.garsalia.CacheRule;
import net.garsalia.RuleConfig;
import net.garsalia.rule.ApiRule;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

/** The rule builders: which calls may answer from the cache, in background and foreground. */
public class RuleBuilderTest {

    @Test
    public void aCacheTimeNeedsACachingModeAndALaterRuleKeepsWhatItLeavesUnset() {
        RuleConfig config = new RuleConfig();
        // 10 * 60 * 1000 = 600000 ms, ten minutes.
        CacheRule tenMinutes = new CacheRule(10 * 60 * 1000L);
        new ApiRuleBuilder(config, "device", new LinkedHashSet<>(Arrays.asList("imei", "mac")))
                .setMode(BackFrontPolicy.BACK_CACHE_AND_FRONT_NORMAL)
                .setCacheRule(tenMinutes)
                .build();
        // Two methods, imei and mac, give two entries.
        assertEquals(2, config.getDataMap().size());
        assertSame(tenMinutes, config.getDataMap().get("deviceimei").getCacheRule());

        try {
            new ApiRuleBuilder(config, "net", Collections.<String>emptySet())
                    .setMode(BackFrontPolicy.BACK_NORMAL_AND_FRONT_NORMAL)
                    .setCacheRule(tenMinutes)
                    .build();
            fail();
        } catch (RuleException e) {
            assertEquals(RuleException.RuleErrorCode.CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE, e.getCode());
        }
        // The rejected build leaves no entry named net behind.
        assertNull(config.getDataMap().get("net"));

        // This build rewrites "deviceimei" without setting a cache rule. The mode changes, but the
        // ten-minute rule from the first build stays.
        new ApiRuleBuilder(config, "device", Collections.singleton("imei"))
                .setMode(BackFrontPolicy.BACK_BAN_AND_FRONT_NORMAL)
                .build();
        ApiRule imei = config.getDataMap().get("deviceimei");
        assertEquals(BackFrontPolicy.BACK_BAN_AND_FRONT_NORMAL, imei.getMode());
        assertSame(tenMinutes, imei.getCacheRule());
    }

    @Test
    public void pageRulesAreStoredPerApiAndPageAndAPageMayNotRepeat() {
        RuleConfig config = new RuleConfig();
        PageRuleBuilder builder = new PageRuleBuilder(config, "media", new LinkedHashSet<>(Arrays.asList("query", "open")));
        // The first argument gives both pages, Home and Import, a cache-only mode.
        builder.addPages(BackFrontPolicy.BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY, null, null, new String[]{"Home", "Import"}, null);
        try {
            // Import is already present, so this call fails with REPEAT_PAGE even though no mode
            // is given.
            builder.addPages(null, null, null, new String[]{"Import"}, null);
            fail();
        } catch (RuleException e) {
            assertEquals(RuleException.RuleErrorCode.REPEAT_PAGE, e.getCode());
        }
        builder.build();
        // Two methods times two pages give four entries, keyed as api + method + page, for example
        // "mediaopenImport".
        assertEquals(4, config.getDataMap().size());
        assertEquals(BackFrontPolicy.BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY, config.getDataMap().get("mediaopenImport").getMode());

        try {
            // A name of a single space counts as empty.
            new PageRuleBuilder(new RuleConfig(), " ", Collections.<String>emptySet()).build();
            fail();
        } catch (RuleException e) {
            assertEquals(RuleException.RuleErrorCode.EMPTY_INFO, e.getCode());
        }
    }
}
