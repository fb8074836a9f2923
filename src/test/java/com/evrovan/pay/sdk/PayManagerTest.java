/*
 * Checks PayManager against a stub pay server started before each test and stopped after it. The
 * callback only records the result code and message into one-element arrays, which start at -1 and
 * null. awaitResult spins the main looper until the code changes. One test feeds bad third-party
 * orders and expects codes 2000 and 2001. The other sends a signed order and expects the server to
 * record exactly one payment while the callback gets a nonzero code.
 */
package com.evrovan.pay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import start.AppStart;
import stubserver.PayApi;
import stubserver.StubServer;

/** The pay SDK: its errors reach the caller's PayCallback, and the pay stand-in leaves an order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    private StubServer server;
    private Activity activity;
    /**
     * One-element arrays let the anonymous callback write values the test then reads; -1 means no
     * result yet.
     */
    private final int[] status = {-1};
    private final String[] desc = {null};
    private final PayCallback callback = new PayCallback() {
        @Override
        public void showDialog() {
        }

        @Override
        public void dismissDialog() {
        }

        @Override
        public void onResult(int resultCode, String resultMessage, Map<String, ?> data) {
            status[0] = resultCode;
            desc[0] = resultMessage;
        }
    };

    @Before
    public void setUp() throws Exception {
        // The recorded payment list is static, so it is emptied before each test to keep the size
        // check below exact.
        PayApi.payments.clear();
        server = AppStart.startServer();
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    private void awaitResult() throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds, with the main looper idled each round.
        for (int i = 0; i < 200 && status[0] == -1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("no result", status[0] != -1);
    }

    @Test
    public void badThirdPartyOrdersFailThroughCallback() throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("orderId", "o-1");
        order.put("agencyCode", "NOPAY");
        PayManager.getInstance(activity).payWithThirdPayOrder(activity, order, callback);
        awaitResult();
        // An unknown agencyCode is rejected with 2000 and this exact message.
        assertEquals(2000, status[0]);
        assertEquals("invalid agencyCode", desc[0]);

        // Reset so awaitResult waits for the second answer instead of passing at once on the
        // first.
        status[0] = -1;
        // With orderId removed, the same call is expected to fail with 2001.
        order.remove("orderId");
        PayManager.getInstance(activity).payWithThirdPayOrder(activity, order, callback);
        awaitResult();
        assertEquals(2001, status[0]);
    }

    @Test
    public void signedOrderReachesPayServerAndStaysUnpaid() throws Exception {
        Map<String, String> params = new HashMap<>();
        // Seven fields get values of the form key-v, for example version-v, since only their
        // presence matters here.
        for (String key : new String[] {"version", "pageUrl", "bgUrl", "orderTime", "productName", "appId", "accessPlatform"}) {
            params.put(key, key + "-v");
        }
        params.put("orderId", "o-2");
        params.put("orderAmount", "1.00");
        params.put("channelCode", "WECHAT");
        params.put("signType", "0");
        PayManager.getInstance(activity).payWithSogouPayOrder(activity, params, "secret", callback);
        awaitResult();
        assertNotEquals(0, status[0]);
        assertEquals(1, PayApi.payments.size());
        assertEquals("o-2", PayApi.payments.get(0).get("orderId"));
        // Only the sign's length of 32 characters is checked, not its value.
        assertEquals(32, PayApi.payments.get(0).get("sign").length());
    }
}
