/*
 * Plays both devices of a QR login in one Robolectric app against a stub server. A session named
 * scanner is seeded on the server and saved as the local sgid, so the same manager also acts as
 * the logged-in scanning side. initLoginWithQRCode opens the display page, whose token is passed
 * in a confirm URL to loginWithQRCode, which in turn opens the confirm page. Clicking confirm must
 * complete both listeners. The showing side then receives the scanner's user, its sgid ends up
 * stored locally, and the display page finishes.
 */
package com.evrovan.passportsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evrovan.passportsdk.activity.QRCodeDisplayActivity;
import com.evrovan.passportsdk.activity.QRCodeLoginActivity;
import com.evrovan.passportsdk.util.PreferenceUtil;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import start.AppStart;
import stubserver.PassportApi;
import stubserver.StubServer;

/** A logged-in device scans and confirms the QR code another shows; that one is then logged in as the same user. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeLoginTest {
    private static StubServer server;
    private JSONObject shown;
    private JSONObject scanned;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    @Test
    public void scannedAndConfirmedQrCodeLogsTheShowingAppIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The seeded session ties the scanner's confirmation to user u1@passport.
        PassportApi.sessions.put("scanner", new JSONObject().put("userid", "u1@passport").put("sgid", "scanner"));
        PreferenceUtil.setSgid(app, "scanner");
        QRCodeLoginManager manager = new QRCodeLoginManager("client", "secret", app);

        manager.initLoginWithQRCode(listener(true));
        QRCodeDisplayActivity display = Robolectric.buildActivity(QRCodeDisplayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The token comes back from the server asynchronously, so the test waits until the page
        // has one before checking that its QR image is drawn.
        waitFor(() -> display.token != null);
        assertNotNull(display.qrView.getDrawable());

        // The confirm URL carries the token the display page received, linking this scan to that
        // QR code.
        assertTrue(manager.loginWithQRCode("https://account.example/qr/confirm?token=" + display.token, listener(false)));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        QRCodeLoginActivity confirm = Robolectric.buildActivity(QRCodeLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        confirm.confirmButton.performClick();
        waitFor(() -> scanned != null && shown != null);

        assertEquals("u1@passport", shown.getString("userid"));
        assertEquals(shown.getString("sgid"), PreferenceUtil.getSgid(app));
        assertTrue(display.isFinishing());
    }

    /**
     * Both sides share one factory: showing picks which field a success fills. Any failure throws,
     * so the test stops with the error code and message.
     */
    private IResponseUIListener listener(final boolean showing) {
        return new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (showing) {
                    shown = result;
                } else {
                    scanned = result;
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                throw new AssertionError(errCode + " " + errMsg);
            }
        };
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor advances the looper clock 200 ms each round, so delayed posts run as well as
            // due ones. The deadline here is fifteen seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }
}
