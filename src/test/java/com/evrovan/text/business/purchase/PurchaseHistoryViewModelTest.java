/*
 * Seeds the stub server with twelve orders, all owned by the signed-in user except o5. It then
 * drives PurchaseHistoryViewModel one page at a time and reads the list it publishes through
 * LiveData. With eleven matching orders, the pages give ten, then one, then none.
 */
package com.evrovan.text.business.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.provider.AppProvider;
import app.purchase.PurchaseItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import start.AppStart;
import stubserver.PayApi;
import stubserver.StubServer;

/** Purchase history: the stand-in's orders of the signed-in user come in pages of 10, newest first. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryViewModelTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.getInstance().injectApplication(app);
        AppProvider.getInstance().setSgId("sg-buyer");
        PayApi.orders.clear();
        for (int i = 1; i <= 12; i++) {
            // Order o5 belongs to a different user, so filtering by user leaves eleven orders: o1
            // to o4 and o6 to o12.
            PayApi.orders.add(new JSONObject().put("sgid", i == 5 ? "sg-other" : "sg-buyer").put("order_id", "o" + i)
                    .put("product_id", "card " + i).put("state", "UNPAID").put("create_time", "2026-01-02T03:04:05Z"));
        }
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    /**
     * Calls loadMore and waits for its callback. The flag is atomic because the callback may run
     * on another thread. The wait polls up to 200 times at 50 ms, about 10 s, and fails with "no
     * answer" if the callback never runs. Idling the main looper afterwards runs work queued
     * there, such as LiveData delivery, before the caller asserts.
     */
    private static void loadMore(PurchaseHistoryViewModel model) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        model.loadMore(() -> {
            done.set(true);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 200 && !done.get(); i++) {
            Thread.sleep(50);
        }
        assertTrue("no answer", done.get());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsOrdersPageByPage() throws Exception {
        PurchaseHistoryViewModel model = new PurchaseHistoryViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<ArrayList<PurchaseItem>> shown = new AtomicReference<>();
        // observeForever needs no lifecycle owner, so shown always holds the latest list the model
        // published.
        model.getPurchaseHistoryCacheAndNetworkLiveData().observeForever(shown::set);

        loadMore(model);
        assertEquals(10, shown.get().size());
        assertEquals("o12", shown.get().get(0).getOrderId());
        assertEquals("card 12", shown.get().get(0).getName());

        loadMore(model);
        // The second page adds the one remaining order, 11 minus 10, giving 11 in total, with o1
        // at the end because the list runs newest first.
        assertEquals(11, shown.get().size());
        assertEquals("o1", shown.get().get(10).getOrderId());

        loadMore(model);
        // A third load finds nothing left and the list stays at 11.
        assertEquals(11, shown.get().size());
    }
}
