/*
 * Checks phone login with an SMS check code through LoginV2Activity, against a stub server shared
 * by the class. Before each test, phone login is started from the application with a listener that
 * stores either the success JSON or an "errCode errMsg" string. The page is then built from the
 * intent that start recorded. loginWith fills the form, requests a code and waits until one of the
 * two listener fields is set. The tests then compare the stored sgid, the user info and the
 * server's sessions, and after each one the login manager is destroyed.
 */
package com.evrovan.passportsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evrovan.passportsdk.activity.LoginV2Activity;
import com.evrovan.passportsdk.entity.UserEntity;
import com.evrovan.passportsdk.util.PreferenceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import start.AppStart;
import stubserver.PassportApi;
import stubserver.StubServer;

/** Phone number login with an SMS check code through the passport pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private static final String PHONE = "13800138000";
    private static StubServer server;

    private Application app;
    /**
     * Set by the listener on success; it stays null until then, which is what waitFor polls.
     */
    private JSONObject success;
    /**
     * Holds the error code and message joined by a space, so one string comparison checks both.
     */
    private String failure;
    private LoginV2Activity page;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    @Before
    public void openLoginPage() {
        app = RuntimeEnvironment.getApplication();
        UserEntity userEntity = new UserEntity();
        userEntity.setClientId("client");
        userEntity.setClientSecret("secret");
        LoginManagerFactory.getInstance(app).createUnionLoginUiController(app, userEntity)
                .startPhoneLogin(app, new IResponseUIListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        success = result;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        failure = errCode + " " + errMsg;
                    }
                }, 0);
        // startPhoneLogin only records the intent on the application. Building the activity from
        // that intent runs create, start and resume as a real launch would.
        Intent intent = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
    }

    @After
    public void forgetManager() {
        // Runs after every test, failed ones too, so each test begins without the manager state
        // left by the one before.
        PassportLoginManager.getInstance(app, null, null).destroy();
    }

    private void loginWith(boolean rightCode) {
        ((EditText) page.findViewByName("passport_activity_login_ed_phone")).setText(PHONE);
        // Removing any earlier code first means the wait below only passes on the code from this
        // request.
        PassportApi.sentCodes.remove(PHONE);
        page.checkCodeView.performClick();
        // Both must hold: the server has recorded a code for PHONE, and the page has disabled the
        // button after sending.
        waitFor(() -> PassportApi.sentCodes.containsKey(PHONE) && !page.checkCodeView.isEnabled());
        String code = PassportApi.sentCodes.get(PHONE);
        if (!rightCode) {
            // The wrong code is the sent one plus one, wrapped to six digits. For example, 123456
            // becomes 123457, 000123 becomes 000124 and 999999 becomes 000000, so it never equals
            // the sent code.
            code = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        }
        page.checkCodeEdit.setText(code);
        ((CheckBox) page.findViewByName("passport_activity_policy_cb")).setChecked(true);
        page.loginButton.performClick();
        // Returns once either callback has run; each test then tells which one it was.
        waitFor(() -> success != null || failure != null);
    }

    @Test
    public void rightCodeStoresUserAndLogoutClearsIt() throws Exception {
        loginWith(true);
        assertNull(failure);
        String sgid = PreferenceUtil.getSgid(app);
        assertNotNull(sgid);
        assertEquals(PHONE + "@passport", UserInfoManager.getInstance(app).getUserInfo().getString("userid"));
        assertTrue(success.has("sgunionid"));
        assertTrue(PassportApi.sessions.containsKey(sgid));

        // Logout clears the local user info and sgid at once. Only the server session is waited
        // for, since its removal is checked through polling.
        PassportLoginManager.getInstance(app, "client", "secret").logout();
        assertNull(UserInfoManager.getInstance(app).getUserInfo());
        assertNull(PreferenceUtil.getSgid(app));
        waitFor(() -> !PassportApi.sessions.containsKey(sgid));
    }

    @Test
    public void wrongCodeFailsAndStoresNoUser() {
        loginWith(false);
        assertNull(success);
        assertEquals(PassportApi.ERR_CHECK_CODE + " wrong check code", failure);
        assertNull(UserInfoManager.getInstance(app).getUserInfo());
        assertNull(PreferenceUtil.getSgid(app));
        // A failed login leaves the page open for another try.
        assertFalse(page.isFinishing());
    }

    @Test
    public void loginNeedsThePolicyTicked() {
        ((EditText) page.findViewByName("passport_activity_login_ed_phone")).setText(PHONE);
        // No code is requested here, because the unticked policy box must stop the login before
        // any code is used.
        page.checkCodeEdit.setText("123456");
        ((CheckBox) page.findViewByName("passport_activity_policy_cb")).setChecked(false);
        page.loginButton.performClick();
        // One idle lets the toast be posted before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(com.evrovan.text.R.string.passport_string_policy_not_checked), ShadowToast.getTextOfLatestToast());
        // The loading view staying hidden, with both listener fields still null, shows no login
        // request was made.
        assertFalse(page.findViewByName("passport_activity_loading").isShown());
        assertNull(success);
        assertNull(failure);
    }

    /**
     * Polls the condition, idling the main looper and sleeping 10 ms between checks, and fails
     * with "timed out" after ten seconds. An interrupt is rethrown as an AssertionError, so
     * callers need no throws clause.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
