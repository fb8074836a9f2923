/*
 * Fallback strategy that always reports itself enabled and holds its own DefaultConfig.
 */
package com.ixtatix.star.defaults;

import com.ixtatix.star.strategy.Strategy;

public class DefaultStrategy implements Strategy {
    public final DefaultConfig config = new DefaultConfig();

    public boolean isEnabled() {
        return true;
    }
}
