/*
 * Checks that two back-to-back calls of the random string generator, and two of the random byte
 * generator, each at the same length, give different results.
 */
package app.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import org.junit.Test;

public class StringUtilsTest {
    @Test
    public void callsRightAfterEachOtherGiveDifferentValues() {
        assertNotEquals(StringUtils.randomString(20), StringUtils.randomString(20));
        assertFalse(Arrays.equals(StringUtils.randomBytes(16), StringUtils.randomBytes(16)));
    }
}
