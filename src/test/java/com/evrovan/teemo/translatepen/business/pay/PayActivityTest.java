/*
 * Launches the pay screen for a 30-day product and checks that it lists every pay tool from
 * PaymentManager, with the first one preselected. Pressing the pay button creates an order on the
 * stub server and starts WechatAssistActivity. Creating that activity leaves the not-installed
 * toast, while the pay screen stays open and the new order is still UNPAID. setUp starts the
 * server and signs in; tearDown stops it.
 */
package com.evrovan.teemo.translatepen.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.pay.model.PaymentManager;
import app.provider.AppProvider;
import com.evrovan.pay.sdk.wechat.WechatAssistActivity;
import com.evrovan.teemo.translatepen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import start.AppStart;
import stubserver.PayApi;
import stubserver.StubServer;

/** The pay-tool chooser: it lists the app's pay tools, and paying through the stand-in never completes. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        AppProvider.getInstance().updateUserInfo("u-pay", "sg-pay");
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    @Test
    public void listsPayToolsAndUnpaidPaymentStaysOnTheScreen() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The item length 2592000s is 30 × 86400 seconds, which the screen renders as "30 days"
        // below.
        PayActivity.Companion.launch(caller, new Product("card-30d", "30-day card", "9.90", new Product.Item("2592000s"), null), 1);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, shadowOf(caller).getNextStartedActivity()).setup().visible().get();

        assertEquals("30 days", ((TextView) activity.findViewById(R.id.valid_date)).getText().toString());
        RecyclerView tools = activity.findViewById(R.id.pay_tool_list);
        // The adapter count is compared with PaymentManager's own list, so a change to the pay
        // tools changes both sides together.
        assertEquals(PaymentManager.INSTANCE.getPayToolList().size(), tools.getAdapter().getItemCount());
        View first = tools.getLayoutManager().findViewByPosition(0);
        assertEquals(PaymentManager.INSTANCE.getPayToolList().get(0).getName(),
                ((TextView) first.findViewById(R.id.pay_tool_name)).getText().toString());
        assertTrue(first.findViewById(R.id.pay_tool_check).isSelected());

        // Advancing the clock a second gets past the click throttle before the pay button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The count taken before the click is the index of the new order, which the last assert
        // reads.
        int ordersBefore = PayApi.orders.size();
        activity.findViewById(R.id.positive_btn).performClick();
        Intent payTool = null;
        // Order creation runs off the main thread, so this loop sleeps and idles up to 200 times,
        // about 5 seconds, until an activity is started. If none starts, payTool stays null and
        // the next line throws.
        for (int i = 0; i < 200 && payTool == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            payTool = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(WechatAssistActivity.class.getName(), payTool.getComponent().getClassName());
        // The assist activity is built only up to create() from the captured intent; idling the
        // looper afterwards lets the resulting toast appear before it is checked.
        Robolectric.buildActivity(WechatAssistActivity.class, payTool).create();
        shadowOf(Looper.getMainLooper()).idle();

        // The stand-in WeChat is not installed: the code's "not installed" failure keeps the chooser open.
        assertEquals(activity.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(ordersBefore + 1, PayApi.orders.size());
        assertEquals("UNPAID", PayApi.orders.get(ordersBefore).getString("state"));
    }
}
