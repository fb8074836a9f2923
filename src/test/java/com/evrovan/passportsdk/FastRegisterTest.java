/*
 * Drives fast registration end to end under Robolectric, against one stub server started for the
 * whole class. A blank caller activity launches the page, and the test asks for a check code. It
 * then reads the code the server recorded for the phone, fills in the password and the policy box,
 * and submits. Both wait loops spin the main looper and sleep 10 ms per round. They share one
 * deadline, so the whole flow must finish within ten seconds.
 */
package com.evrovan.passportsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.evrovan.passportsdk.activity.FastRegisterActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import start.AppStart;
import stubserver.PassportApi;
import stubserver.StubServer;

/** Phone registration with an SMS check code returns the new account to the page that asked. */
@RunWith(RobolectricTestRunner.class)
public class FastRegisterTest {
    private static final String PHONE = "13900139000";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    @Test
    public void registersAndReturnsTheAccount() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The launch is only recorded on the caller's shadow. Building the page from that recorded
        // intent gives it the extras startRegister put in, as a real launch would.
        FastRegisterActivity.startRegister(caller, "client", "secret", 7);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        FastRegisterActivity page = Robolectric.buildActivity(FastRegisterActivity.class, intent).setup().get();

        page.phoneEdit.getEditText().setText(PHONE);
        page.checkCodeView.performClick();
        long end = System.currentTimeMillis() + 10000;
        // The check-code button turning disabled is the signal that sending went through and the
        // server now holds a code for PHONE. Idling the main looper lets posted callbacks run
        // between checks.
        while (page.checkCodeView.isEnabled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        page.checkCodeEdit.setText(PassportApi.sentCodes.get(PHONE));
        page.passwordEdit.getEditText().setText("secret-1");
        ((CheckBox) page.findViewByName("passport_activity_policy_cb")).setChecked(true);
        page.registerButton.performClick();
        // The page finishing is the signal that registration answered; after that the result is
        // read from its shadow.
        while (!page.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result extra is a JSON string, and its userid is expected to be the phone number
        // followed by @passport.
        assertEquals(PHONE + "@passport", new JSONObject(shadow.getResultIntent().getStringExtra("result")).getString("userid"));
        assertTrue(PassportApi.registered.contains(PHONE));
    }
}
