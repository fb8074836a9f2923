/*
 * Robolectric tests of the settings screen. The first test stores a user row in Room and signs it
 * in through AppProvider, then checks the shown name and where three settings rows lead. The
 * second test signs in against the test server, opens the buy page from the deposit row and drives
 * that page's JavaScript bridge. Each click is preceded by SystemClock.sleep(1000) so that
 * ThrottledClickListener lets it through. Work that finishes outside the main looper is awaited by
 * idling the looper between short real-time sleeps.
 */
package com.evrovan.text.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import app.provider.AppProvider;
import app.ui.listener.ThrottledClickListener;

import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.ui.webview.WebViewActivity;
import com.evrovan.pay.sdk.uppay.UPPayActivity;
import com.evrovan.pay.sdk.wechat.WechatAssistActivity;
import com.evrovan.dictation.database.room.User;
import com.evrovan.text.R;
import com.evrovan.text.business.purchase.PurchaseHistoryActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import start.AppStart;
import stubserver.StubServer;

/** The settings home: it shows the logged-in account and opens purchase history and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void clickThrottleAnew() {
        // The click throttle is process-wide and the clock starts anew in each test.
        ThrottledClickListener.lastClickTime = 0L;
    }

    @Test
    public void showsAccountAndOpensHistoryAndFeedback() throws Exception {
        // keyValueStore injects the Application into AppProvider and builds the key-value store,
        // which must happen before the database and AppProvider calls below use the app.
        Application app = AppStart.keyValueStore();
        // The row has id u1, token tok, nickname Ann and sgId sg1. Marking u1/sg1 as signed in on
        // the next line is what should bring Ann onto the screen.
        MyDatabase.getInstance(app).userDao().addNew(
                new User("u1", "", "tok", "", "Ann", "", 0, "", "", "sg1", "", "", 1, null, 0L, 1, ""));
        AppProvider.getInstance().updateUserInfo("u1", "sg1");

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                SettingActivity.Companion.createIntent(app)).setup().get();
        TextView name = activity.findViewById(R.id.tv_username);
        // The name may arrive after setup returns, so the loop polls up to 100 times, 20 ms apart
        // (about 2 s), idling the looper each time. If the name never appears, the assertEquals
        // below fails with the wrong text.
        for (int i = 0; i < 100 && !"Ann".contentEquals(name.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Ann", name.getText().toString());

        SystemClock.sleep(1000); // past the click throttle's interval
        activity.findViewById(R.id.ll_purchase_history).performClick();
        // getNextStartedActivity returns the intent the click recorded and removes it. A dropped
        // click leaves null, and the next line then throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseHistoryActivity.class.getName(), next.getComponent().getClassName());

        SystemClock.sleep(1000);
        activity.findViewById(R.id.ll_feedback).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());

        SystemClock.sleep(1000);
        activity.findViewById(R.id.cl_duration_card).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        // The duration card row is identified by the title extra it passes, not by the class of
        // the activity it starts.
        assertEquals(app.getString(R.string.duration_card), next.getStringExtra("key_title"));
    }

    /** The buy page: titled, get_client_info answers it, and its pay command reaches the pay SDK whole and answers its callback. */
    @Test
    public void buyPageAnswersClientInfoAndPay() throws Exception {
        // The server starts before signedIn, so the app's hosts point at it. The finally block
        // stops it even when an assertion fails.
        StubServer server = AppStart.startServer();
        try {
            // signedIn waits for the start's sync and then signs in sg1, which is the sgId that
            // get_client_info must report below.
            Application app = AppStart.signedIn("sg1");
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                    SettingActivity.Companion.createIntent(app)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(1000);
            activity.findViewById(R.id.ll_deposit).performClick();
            Intent buy = shadowOf(activity).getNextStartedActivity();
            // The intent from the deposit row is built into a real WebViewActivity so that its
            // title bar, jsBridge and webView can be reached.
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, buy).setup().get();
            assertEquals(app.getString(R.string.duration_card_purchase), page.getTitleBar().titleView.getText().toString());

            // A message is JSON with cmd and callback. The answer comes back as evaluated
            // JavaScript that calls the named callback, for example javascript:info({...}).
            page.jsBridge.postMessage("{\"cmd\":\"get_client_info\",\"callback\":\"info\"}");
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(page.webView).getLastEvaluatedJavascript();
            assertTrue(js, js.startsWith("javascript:info({") && js.contains("\"sgId\":\"sg1\""));

            // For a UNIONPAY order, orderInfo.tn ("tn-7") must reach UPPayActivity unchanged as
            // its "tn" extra.
            page.jsBridge.postMessage("{\"cmd\":\"pay\",\"callback\":\"paid\",\"orderId\":\"o-7\",\"agencyCode\":\"UNIONPAY\",\"orderInfo\":{\"tn\":\"tn-7\"}}");
            shadowOf(Looper.getMainLooper()).idle();
            Intent unionPay = shadowOf(page).getNextStartedActivity();
            assertEquals(UPPayActivity.class.getName(), unionPay.getComponent().getClassName());
            assertEquals("tn-7", unionPay.getStringExtra("tn"));

            page.jsBridge.postMessage("{\"cmd\":\"pay\",\"callback\":\"paid\",\"orderId\":\"o-8\",\"agencyCode\":\"WECHAT\",\"orderInfo\":{\"prepayid\":\"p-8\"}}");
            shadowOf(Looper.getMainLooper()).idle();
            // The WECHAT order starts WechatAssistActivity. Once that activity is set up, the test
            // waits (up to 30 s via AppStart.waitFor) for the callback paid to receive "pay_fail".
            Robolectric.buildActivity(WechatAssistActivity.class, shadowOf(page).getNextStartedActivity()).setup();
            AppStart.waitFor(() -> "javascript:paid(\"pay_fail\")".equals(shadowOf(page.webView).getLastEvaluatedJavascript()));
        } finally {
            AppStart.stopServer(server);
        }
    }
}
