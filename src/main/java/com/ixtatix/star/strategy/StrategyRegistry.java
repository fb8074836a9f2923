/*
 * Stores strategies in the dependency registry under StrategyProvider followed by a key and reads
 * them back, falling back to one shared DefaultStrategy.
 */
package com.ixtatix.star.strategy;

import com.ixtatix.star.defaults.DefaultStrategy;
import com.ixtatix.star.registry.DependencyRegistry;
import com.ixtatix.star.shellapi.IDependency;

public class StrategyRegistry {
    public static final Strategy defaultStrategy = new DefaultStrategy();

    public static void registerStrategy(String key, DefaultStrategy strategy) {
        DependencyRegistry.getInstance().register("StrategyProvider" + key, strategy);
    }

    public static Strategy getStrategy(String key) {
        IDependency iDependency = DependencyRegistry.getInstance().get("StrategyProvider" + key);
        // instanceof is also false for null, so both a missing key and an entry that is not a
        // strategy yield the default.
        if (iDependency instanceof Strategy) {
            return (Strategy) iDependency;
        } else {
            return defaultStrategy;
        }
    }
}
