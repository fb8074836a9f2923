/*
 * Stand-in for the privacy compliance monitor SDK's state report (not served): counts the
 * foreground and background changes it is told of.
 */
package sdk.privacy.method.guard.api;

import java.util.concurrent.atomic.AtomicInteger;

public class StatsReporter {
    public static final AtomicInteger foregrounds = new AtomicInteger();
    public static final AtomicInteger backgrounds = new AtomicInteger();

    public static void reportForeground() {
        foregrounds.incrementAndGet();
    }

    public static void reportBackground() {
        backgrounds.incrementAndGet();
    }
}
