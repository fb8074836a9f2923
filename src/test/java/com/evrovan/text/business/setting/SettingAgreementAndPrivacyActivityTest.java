/*
 * Robolectric test of the agreement and privacy settings screen. It stores consent and a signed-in
 * user through UserManager and AppProvider, then presses the quit button. Consent must read 0
 * right after the click, while the logout is awaited until the user id falls back to "default".
 */
package com.evrovan.text.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import app.manager.UserManager;
import app.provider.AppProvider;

import com.evrovan.text.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import start.AppStart;

/** Withdrawing consent clears it and logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class SettingAgreementAndPrivacyActivityTest {

    @Test
    public void withdrawingConsentLogsOut() throws Exception {
        Application app = AppStart.keyValueStore();
        UserManager.Companion.getSharedInstance().setUserAgreeProtocol(1);
        UserManager.Companion.getSharedInstance().saveUser("token", "u1");
        AppProvider.getInstance().updateUserInfo("u1", "sg1");

        SettingAgreementAndPrivacyActivity activity = Robolectric.buildActivity(SettingAgreementAndPrivacyActivity.class,
                SettingAgreementAndPrivacyActivity.Companion.createIntent(app)).setup().get();
        SystemClock.sleep(1000); // past the click throttle's interval
        activity.findViewById(R.id.btn_quit).performClick();

        // This check runs before any waiting, so clearing consent has to happen within the click
        // itself.
        assertEquals(0, UserManager.Companion.getSharedInstance().getUserAgreeProtocol());
        // The logout is polled up to 200 times, 20 ms apart (about 4 s), with the main looper
        // idled on each pass.
        for (int i = 0; i < 200 && !"default".equals(UserManager.Companion.getSharedInstance().getUserId()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(AppProvider.getInstance().isLogin());
        assertEquals("default", UserManager.Companion.getSharedInstance().getUserId());
    }
}
