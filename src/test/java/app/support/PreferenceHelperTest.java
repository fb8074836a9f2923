/*
 * Checks that PreferenceHelper stores the user id under "userId" in a form different from the
 * plain text, that getUserId returns the original, and that setUserId returns false for a null
 * context.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {
    @Test
    public void userIdIsStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the cached preferences makes them open again for this test's context.
        PreferenceHelper.prefs = null;
        PreferenceHelper.setUserId(context, "user-42");
        assertNotEquals("user-42", PreferenceHelper.getString(context, "userId", ""));
        assertEquals("user-42", PreferenceHelper.getUserId(context));
        assertFalse(PreferenceHelper.setUserId(null, "x"));
    }
}
