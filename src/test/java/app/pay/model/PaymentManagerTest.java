/*
 * Exercises the payment flow against a local server that is started before each test and stopped
 * after it. setUp signs in user "u1" with sgid "sg-pm", gives record "rec-pm" 300 seconds and
 * clears that user's cards, so every test starts with no cards. View models and API callbacks
 * deliver their results on the main thread, so the helpers poll: each round idles the Robolectric
 * main looper and sleeps 25 ms, up to 200 rounds (about 5 s). Each test checks both what the
 * client reports and what the server has stored for the order and the cards.
 */
package app.pay.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.provider.AppProvider;
import com.evrovan.teemo.translatepen.R;
import com.evrovan.teemo.translatepen.business.pay.ConfirmTransOrderRequest;
import com.evrovan.teemo.translatepen.business.pay.ConfirmTransOrderResponse;
import com.evrovan.teemo.translatepen.business.pay.CreateTransOrderRequest;
import com.evrovan.teemo.translatepen.business.pay.CreateTransOrderResponse;
import com.evrovan.teemo.translatepen.business.pay.OrderConfirmViewModel;
import com.evrovan.teemo.translatepen.business.pay.OrderPayViewModel;
import com.evrovan.teemo.translatepen.business.pay.SimpleOrderInfo;
import com.evrovan.teemo.translatepen.business.pay.SimpleRecord;
import com.evrovan.teemo.translatepen.business.pay.TransferRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.arch.lifecycle.LiveData;


import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import start.AppStart;
import stubserver.StubServer;

/** PaymentManager as the app joins it: requests carry the signed-in payment user, and unpaid orders are refused. */
@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The handle is kept so tearDown can stop the same server instance.
        server = AppStart.startServer();
        // The app's start (TextApplication) has called PaymentManager.init; the user is the signed-in one.
        AppProvider.getInstance().updateUserInfo("u1", "sg-pm");
        // 300 seconds matches the 300000 ms record built in the first test, which is why the
        // created order reports a duration of 300.
        stubserver.PayApi.recordSeconds.put("rec-pm", 300L);
        // With the user's cards removed, a test holds exactly the cards it puts here, or none.
        stubserver.PayApi.assets.remove("sg-pm");
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    /**
     * Builds a card asset as the server stores it. extra_literal holds the time left as text such
     * as "60s", and duration_literal is given the same text. The expiry is set far in the future.
     */
    private static JSONObject card(String id, String secondsLeft) throws Exception {
        return new JSONObject().put("id", id).put("group_name", "card").put("asset_type", "GT_TRANSFERCARD").put("name_label", id)
                .put("title", id).put("subtitle", id).put("duration_literal", secondsLeft).put("expire_literal", "2099-01-01T00:00:00Z")
                .put("extra_literal", secondsLeft);
    }

    /** The cards come from the stand-in's assets over HTTP. */
    private void awaitCards(OrderPayViewModel pay) throws Exception {
        // On timeout the loop simply ends, and the assertions that follow fail instead of this
        // helper.
        for (int i = 0; i < 200 && pay.getDurationCardRequestStateLiveData().getValue() != PayStatus.SUCCESS; i++) {
            // Running the queued main-thread tasks lets posted LiveData values arrive.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Waits until the state is non-null and reports loaded. After 200 rounds it returns whatever
     * value is there, which may be null or not yet loaded.
     */
    private <T extends LoadState> T awaitLoaded(LiveData<T> state) throws Exception {
        for (int i = 0; i < 200 && (state.getValue() == null || !state.getValue().getLoaded()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return state.getValue();
    }

    /** The order screens' models: the cards picked for the record must cover it, else the order is refused and nothing starts. */
    @Test
    public void orderIsConfirmedOnlyWhenChosenCardsCoverTheRecord() throws Exception {
        OrderConfirmViewModel confirm = new OrderConfirmViewModel();
        // One synced record lasting 300000 ms gives an order of 300 seconds.
        confirm.setItems(Collections.singletonList(new SimpleRecord(7L, "rec-pm", "meeting", 300000L, true, "zh-cmn-Hans-CN")));
        confirm.createOrder();
        CreateTransOrderResponse created = awaitLoaded(confirm.getCreateOrderStateLiveData()).getValue();
        SimpleOrderInfo info = new SimpleOrderInfo(created.getOrder(), created.getStatus());
        assertEquals(300L, info.getDurationInSec());

        // One 60 s card against a 300 s order: 60 < 300, so the confirmation must be refused.
        stubserver.PayApi.assets.put("sg-pm", new JSONArray().put(card("small", "60s")));
        OrderPayViewModel pay = new OrderPayViewModel();
        pay.setLanguageAndNeedPayTime("zh-cmn-Hans-CN", 300, true);
        awaitCards(pay);
        pay.confirmPay(info, new HashMap<>());
        LoadState refused = awaitLoaded(pay.getConfirmTransOrderStateLiveData());
        assertTrue(refused.getHasError());
        // A refused payment leaves the order waiting for payment and the card still at 60 s;
        // nothing is consumed.
        assertEquals("TOS_WAIT_PAY", stubserver.PayApi.transOrders.get(info.getOrderId()).getString("status"));
        assertEquals("60s", stubserver.PayApi.assets.get("sg-pm").getJSONObject(0).getString("extra_literal"));

        // A 600 s card is appended to the same array. A new OrderPayViewModel is built so the card
        // list loads again; 600 ≥ 300 lets the order go through.
        stubserver.PayApi.assets.get("sg-pm").put(card("big", "600s"));
        pay = new OrderPayViewModel();
        pay.setLanguageAndNeedPayTime("zh-cmn-Hans-CN", 300, true);
        awaitCards(pay);
        pay.confirmPay(info, new HashMap<>());
        LoadState confirmed = awaitLoaded(pay.getConfirmTransOrderStateLiveData());
        assertTrue(!confirmed.getHasError());
        // The local SimpleOrderInfo is updated to the new state as well, not only the server's
        // copy.
        assertEquals("TOS_TRANSFERRING", info.getOrderState());
        assertEquals("TOS_TRANSFERRING", stubserver.PayApi.transOrders.get(info.getOrderId()).getString("status"));
    }

    /**
     * Polls for up to about 5 s. The final get waits one more second and then throws
     * TimeoutException, or ExecutionException if the future failed.
     */
    private <T> T await(CompletableFuture<T> future) throws Exception {
        for (int i = 0; i < 200 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return future.get(1, TimeUnit.SECONDS);
    }

    /**
     * Returns a future for a failure callback. Whenever it completes, the other future is failed
     * with an AssertionError that carries the message, so awaiting the other future raises that
     * error.
     */
    private CompletableFuture<String> fail(CompletableFuture<?> other) {
        CompletableFuture<String> failed = new CompletableFuture<>();
        failed.whenComplete((m, e) -> other.completeExceptionally(new AssertionError("fail: " + m)));
        return failed;
    }

    @Test
    public void orderWithoutTimeIsRefusedWithNotEnoughTimeMessage() throws Exception {
        CompletableFuture<CreateTransOrderResponse> created = new CompletableFuture<>();
        CompletableFuture<String> createFailed = fail(created);
        // No sgid is set on this request. The assertion below shows the manager fills in the
        // signed-in user's sgid.
        PaymentManager.INSTANCE.getTransApi().createTransOrder(new CreateTransOrderRequest(Collections.singletonList(new TransferRecord("rec-pm", "zh-cmn-Hans-CN", "default"))),
                r -> { created.complete(r); return Unit.INSTANCE; }, m -> { createFailed.complete(m); return Unit.INSTANCE; });
        String orderId = await(created).getOrder().getOrderId();
        assertEquals("sg-pm", stubserver.PayApi.transOrders.get(orderId).getString("sgid"));

        CompletableFuture<ConfirmTransOrderResponse> confirmed = new CompletableFuture<>();
        CompletableFuture<String> confirmFailed = fail(confirmed);
        // An empty card list cannot cover the 300 s order. The refusal arrives through the success
        // callback as status code NOT_ENOUGH_TIME, not through the failure callback.
        PaymentManager.INSTANCE.getTransApi().confirmTransOrder(new ConfirmTransOrderRequest(orderId, new ArrayList<>(), true),
                r -> { confirmed.complete(r); return Unit.INSTANCE; }, m -> { confirmFailed.complete(m); return Unit.INSTANCE; });
        String code = await(confirmed).getStatus().getCode();
        assertEquals("NOT_ENOUGH_TIME", code);
        // The server code is mapped to the app's localized string through PayUtils' table.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ERROR_NOT_ENOUGH_TIME), PayUtils.INSTANCE.getServerErrorMessages().get(code));
        assertEquals("TOS_WAIT_PAY", stubserver.PayApi.transOrders.get(orderId).getString("status"));
    }

    @Test
    public void withoutUserNothingIsSent() throws Exception {
        // With no user signed in, createTransOrder must fail before any request reaches the
        // server.
        AppProvider.getInstance().updateUserInfo(null, null);
        int before = stubserver.PayApi.transOrders.size();
        CompletableFuture<String> failed = new CompletableFuture<>();
        PaymentManager.INSTANCE.getTransApi().createTransOrder(new CreateTransOrderRequest(Collections.singletonList(new TransferRecord("rec-pm", "zh-cmn-Hans-CN", "default"))),
                r -> { failed.completeExceptionally(new AssertionError("sent")); return Unit.INSTANCE; }, m -> { failed.complete(m); return Unit.INSTANCE; });
        // The failure callback delivers an empty message, and the server's order count is
        // unchanged.
        assertEquals("", await(failed));
        assertEquals(before, stubserver.PayApi.transOrders.size());
    }

    @Test
    public void unsyncedRecordGoesStraightToOrderConfirmation() {
        // A started Activity is needed so Robolectric can record the Intent that startTransfer
        // launches.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] finished = {false};
        // The record has an empty record id and its synced flag is false, so startTransfer goes
        // straight to order confirmation and then runs the second callback.
        PaymentManager.INSTANCE.startTransfer(activity, new SimpleRecord(7L, "", "meeting", 60000L, false, "zh-cmn-Hans-CN"),
                () -> Unit.INSTANCE, () -> { finished[0] = true; return Unit.INSTANCE; });
        // Robolectric records started Intents rather than running them, so the target class and
        // extras can be inspected.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evrovan.teemo.translatepen.business.pay.OrderConfirmActivity", started.getComponent().getClassName());
        ArrayList<SimpleRecord> items = started.getParcelableArrayListExtra("intent_key_items");
        assertEquals("meeting", items.get(0).getTitle());
        assertTrue(finished[0]);
    }
}
