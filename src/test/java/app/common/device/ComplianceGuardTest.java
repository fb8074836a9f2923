/*
 * Checks reads of the android_id secure setting around the two a.a calls. After a.a(false) the
 * read gives null, the soft id falls back to a value starting with Unknown, and the refused map
 * holds android_id. After a.a(true) the seeded value comes back.
 */
package app.common.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.Signature;
import android.provider.Settings;

import app.support.DeviceInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import sdk.privacy.method.monitor.a;

/** Before the user agrees, the compliance monitor keeps the device-identifier reads from running. */
@RunWith(RobolectricTestRunner.class)
public class ComplianceGuardTest {

    @Test
    public void identifierReadsWaitForConsent() {
        Application app = RuntimeEnvironment.getApplication();
        // The setting and a package signature are seeded so that an allowed read has a real value
        // to return.
        Settings.Secure.putString(app.getContentResolver(), "android_id", "a1b2c3");
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
        a.a(false);
        // refused is cleared so that it holds only the reads refused in this test.
        a.refused.clear();
        DeviceInfo2.deviceInfo = null;

        assertNull(DeviceModelSource.getSettingValue(app.getContentResolver(), "android_id"));
        String softId = DeviceInfo2.getDeviceInfo(app).getSoftId();
        assertTrue(softId.startsWith("Unknown"));
        assertNotEquals(null, a.refused.get("android_id"));

        a.a(true);
        assertEquals("a1b2c3", DeviceModelSource.getSettingValue(app.getContentResolver(), "android_id"));
    }
}
