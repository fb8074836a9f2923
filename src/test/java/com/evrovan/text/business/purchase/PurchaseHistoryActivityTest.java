/*
 * Runs the purchase history screen under Robolectric against a local stub server seeded with
 * twelve unpaid orders for one user. Each test gets a fresh server and order list from setup and
 * teardown. The test waits for the list to fill, checks the page size and the empty view, then
 * clicks the first row's order number and reads the clipboard.
 */
package com.evrovan.text.business.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.provider.AppProvider;
import com.evrovan.text.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import start.AppStart;
import stubserver.PayApi;
import stubserver.StubServer;

/** The purchase history screen shows the stand-in's first page of the user's orders; tapping an order number copies it. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        AppStart.keyValueStore();
        AppProvider.getInstance().setSgId("sg-screen");
        // PayApi.orders is static and shared, so it is cleared before seeding or orders left by
        // other tests would change the counts.
        PayApi.orders.clear();
        for (int i = 1; i <= 12; i++) {
            PayApi.orders.add(new JSONObject().put("sgid", "sg-screen").put("order_id", "o" + i)
                    .put("product_id", "card " + i).put("state", "UNPAID").put("create_time", "2026-01-02T03:04:05Z"));
        }
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    @Test
    public void showsFirstPageAndCopiesOrderNumber() throws Exception {
        PurchaseHistoryActivity activity = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_purchase_history);
        // Loading finishes off the main thread, so this polls up to 200 times at 25 ms, about 5 s.
        // Each pass idles the main looper so the posted result reaches the adapter, and the loop
        // stops once any item shows.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Twelve orders are seeded but only ten appear, so the screen holds one page of ten.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());

        // A fixed 1080x1920 measure and layout makes the RecyclerView create its child views.
        // Without it, getChildAt(0) would have no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_purchase_order_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The top row holds o12, the last order added, so later-added orders come first in the
        // list.
        assertEquals("o12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
