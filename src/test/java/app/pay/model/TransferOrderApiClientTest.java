/*
 * Drives TransferOrderApiClient directly. Each request sets sgid "sg-trans" itself instead of
 * taking it from a signed-in user. setUp gives record "rec-1" 120 seconds and clears that sgid's
 * cards. The helpers block on a CompletableFuture for up to 10 s without idling the main looper;
 * failure callbacks complete it with an AssertionError, so any failure surfaces as an
 * ExecutionException. Each test creates an order, confirms it with named cards and reads its state
 * back from the server.
 */
package app.pay.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovan.teemo.translatepen.business.pay.ConfirmTransOrderRequest;
import com.evrovan.teemo.translatepen.business.pay.ConfirmTransOrderResponse;
import com.evrovan.teemo.translatepen.business.pay.CreateTransOrderRequest;
import com.evrovan.teemo.translatepen.business.pay.CreateTransOrderResponse;
import com.evrovan.teemo.translatepen.business.pay.GetTransOrderByIdRequest;
import com.evrovan.teemo.translatepen.business.pay.GetTransOrderByIdResponse;
import com.evrovan.teemo.translatepen.business.pay.TransferRecord;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import start.AppStart;
import stubserver.PayApi;
import stubserver.StubServer;

/** Transcription orders on the stand-in: waiting for pay until duration cards cover them, which consumes the cards. */
@RunWith(RobolectricTestRunner.class)
public class TransferOrderApiClientTest {
    private StubServer server;
    /**
     * JUnit builds a new test instance per test, so each test gets its own client.
     */
    private final TransferOrderApiClient client = new TransferOrderApiClient();

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        PayApi.recordSeconds.put("rec-1", 120L);
        PayApi.assets.remove("sg-trans");
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    /**
     * Also asserts that a new order is SUCCESS and waiting for payment before returning its id.
     */
    private String createOrder() throws Exception {
        CreateTransOrderRequest request = new CreateTransOrderRequest(Collections.singletonList(new TransferRecord("rec-1", "zh-cmn-Hans-CN", "default")));
        request.setSgId("sg-trans");
        CompletableFuture<CreateTransOrderResponse> created = new CompletableFuture<>();
        client.createTransOrder(request, r -> { created.complete(r); return Unit.INSTANCE; }, e -> { created.completeExceptionally(new AssertionError(e)); return Unit.INSTANCE; });
        CreateTransOrderResponse response = created.get(10, TimeUnit.SECONDS);
        assertEquals("SUCCESS", response.getStatus().getCode());
        assertEquals("TOS_WAIT_PAY", response.getOrder().getStatus());
        return response.getOrder().getOrderId();
    }

    /**
     * The card ids are copied into a mutable ArrayList for the request.
     */
    private ConfirmTransOrderResponse confirm(String orderId, String... cards) throws Exception {
        ConfirmTransOrderRequest request = new ConfirmTransOrderRequest(orderId, new ArrayList<>(Arrays.asList(cards)), true);
        request.setSgId("sg-trans");
        CompletableFuture<ConfirmTransOrderResponse> answer = new CompletableFuture<>();
        client.confirmTransOrder(request, r -> { answer.complete(r); return Unit.INSTANCE; }, e -> { answer.completeExceptionally(new AssertionError(e)); return Unit.INSTANCE; });
        return answer.get(10, TimeUnit.SECONDS);
    }

    /**
     * Reads the order's status back from the server instead of trusting the confirmation response.
     */
    private String state(String orderId) throws Exception {
        CompletableFuture<GetTransOrderByIdResponse> answer = new CompletableFuture<>();
        client.getTransOrderById(new GetTransOrderByIdRequest(orderId), r -> { answer.complete(r); return Unit.INSTANCE; }, e -> { answer.completeExceptionally(new AssertionError(e)); return Unit.INSTANCE; });
        return answer.get(10, TimeUnit.SECONDS).getOrder().getStatus();
    }

    @Test
    public void orderWithoutEnoughTimeStaysUnpaid() throws Exception {
        String orderId = createOrder();
        // 60 s < 120 s, so the confirmation is refused and the card keeps its 60 s.
        PayApi.assets.put("sg-trans", new JSONArray().put(new JSONObject().put("id", "small").put("extra_literal", "60s")));
        assertEquals("NOT_ENOUGH_TIME", confirm(orderId, "small").getStatus().getCode());
        assertEquals("TOS_WAIT_PAY", state(orderId));
        assertEquals("60s", PayApi.assets.get("sg-trans").getJSONObject(0).getString("extra_literal"));
    }

    @Test
    public void durationCardCoversOrderAndIsConsumed() throws Exception {
        String orderId = createOrder();
        // 600 s covers 120 s. The card is consumed by the order's length: 600 − 120 = 480, shown
        // as "480s".
        PayApi.assets.put("sg-trans", new JSONArray().put(new JSONObject().put("id", "card").put("extra_literal", "600s")));
        ConfirmTransOrderResponse response = confirm(orderId, "card");
        assertEquals("SUCCESS", response.getStatus().getCode());
        assertEquals("TOS_TRANSFERRING", state(orderId));
        assertEquals("480s", PayApi.assets.get("sg-trans").getJSONObject(0).getString("extra_literal"));
        assertTrue(response.getData() != null);
    }
}
