package com.evrovan.teemo.translatepen.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.pay.model.PaymentManager;
import app.provider.AppProvider;
import com.evrovan.teemo.translatepen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import stubserver.PayApi;
import stubserver.RecordApi;
import stubserver.StubServer;

/** The order detail screen shows an unpaid transcription order of the stand-in with its records. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        System.setProperty("app.server", server.baseUrl());
        AppProvider.getInstance().updateUserInfo("sg-od", "sg-od");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.server");
    }

    @Test
    public void showsUnpaidOrderWithItsRecords() throws Exception {
        RecordApi.Rec rec = new RecordApi.Rec();
        rec.id = "rec-od";
        rec.title = "standup";
        RecordApi.of("sg-od").put("rec-od", rec);
        PayApi.recordSeconds.put("rec-od", 90L);
        CompletableFuture<CreateTransOrderResponse> created = new CompletableFuture<>();
        PaymentManager.INSTANCE.getTransApi().createTransOrder(
                new CreateTransOrderRequest(Collections.singletonList(new TransferRecord("rec-od", "zh-cmn-Hans-CN", "general"))),
                response -> { created.complete(response); return Unit.INSTANCE; },
                msg -> { created.completeExceptionally(new AssertionError(msg)); return Unit.INSTANCE; });
        for (int i = 0; i < 200 && !created.isDone(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CreateTransOrderResponse response = created.get(1, TimeUnit.SECONDS);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.Companion.jumpToOrderDetail(caller, new SimpleOrderInfo(response.getOrder(), response.getStatus()));
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.order_state_to_pay), ((TextView) activity.findViewById(R.id.order_state)).getText().toString());
        assertEquals(response.getOrder().getOrderId(), ((TextView) activity.findViewById(R.id.order_num)).getText().toString());
        assertTrue(activity.findViewById(R.id.positive_btn).isShown());
        RecyclerView records = activity.findViewById(R.id.record_list);
        assertEquals(1, records.getAdapter().getItemCount());
        records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 1080, 1920);
        View row = records.getLayoutManager().findViewByPosition(0);
        assertEquals("standup", ((TextView) row.findViewById(R.id.record_title)).getText().toString());
        assertEquals("00:01:30", ((TextView) row.findViewById(R.id.record_duration)).getText().toString());
    }
}
