/*
 * Tests RateLimiter and DailyRateLimiter. Each key keeps a count under countKey(key) and a time
 * stamp under timeKey(key) in PrefsHelper. Moving the stamp back in the store stands in for
 * passing time.
 */
package app.ratelimit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import app.prefs.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppStart;


/** The rate limiters' counters, kept in the key-value store, and their time windows. */
@RunWith(RobolectricTestRunner.class)
public class RateLimitTest {

    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Before
    public void startStore() {
        AppStart.keyValueStore();
    }

    @Test
    public void countsGrowInsideTheWindowAndRestartAfterIt() {
        RateLimiter limiter = RateLimiter.INSTANCE;
        String key = "rl_share";
        limiter.record(key);
        limiter.record(key);
        assertEquals(2L, PrefsHelper.INSTANCE.getLong(limiter.countKey(key)));
        // After two records a limit of 2 refuses and a limit of 3 allows, so a key is allowed only
        // while its count is below the limit.
        assertFalse(limiter.isAllowed(key, 2));
        assertTrue(limiter.isAllowed(key, 3));

        assertTrue(limiter.revert(key));
        assertTrue(limiter.revert(key));
        assertTrue(limiter.revert(key));
        // Three reverts from a count of 2 all return true, yet the count ends at 0, not −1.
        assertEquals(0L, PrefsHelper.INSTANCE.getLong(limiter.countKey(key)));

        // A stamp from two days ago is outside the window: revert refuses and record starts at 1.
        limiter.record(key);
        limiter.record(key);
        // 48 hours back is outside the window. revert then returns false, a limit of 0 still
        // refuses, and the next record restarts the count at 1.
        PrefsHelper.INSTANCE.putLong(limiter.timeKey(key), System.currentTimeMillis() - 48 * HOUR);
        assertFalse(limiter.revert(key));
        assertFalse(limiter.isAllowed(key, 0));
        limiter.record(key);
        assertEquals(1L, PrefsHelper.INSTANCE.getLong(limiter.countKey(key)));
    }

    @Test
    public void theDailyWindowRunsTwentyFourHoursFromTheFirstRecord() {
        DailyRateLimiter limiter = DailyRateLimiter.INSTANCE;
        String key = "rl_gift";
        limiter.record(key);
        // 23 hours back is still inside the 24-hour window, so the second record raises the count
        // to 2.
        PrefsHelper.INSTANCE.putLong(limiter.timeKey(key), System.currentTimeMillis() - 23 * HOUR);
        limiter.record(key);
        assertEquals(2L, PrefsHelper.INSTANCE.getLong(limiter.countKey(key)));

        // 25 hours back is outside the window, so a limit of 1 allows despite the stored count of
        // 2, and the next record resets the count to 1.
        PrefsHelper.INSTANCE.putLong(limiter.timeKey(key), System.currentTimeMillis() - 25 * HOUR);
        assertTrue(limiter.isAllowed(key, 1));
        limiter.record(key);
        assertEquals(1L, PrefsHelper.INSTANCE.getLong(limiter.countKey(key)));
    }
}
