/*
 * Drives the order detail screen end to end under Robolectric. A record is seeded on the local
 * stub server, and a transcription order for it is created through PaymentManager's own API
 * client. The screen is then launched with that order the way the app launches it. The test checks
 * the state label, the order number and the record row. It then stores the same record in the
 * phone database and checks that the row's button starts ShorthandDetailActivity. The server
 * started in setUp is shared by the whole test and is stopped in tearDown.
 */
package com.evrovan.teemo.translatepen.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStart.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.pay.model.PaymentManager;
import app.provider.AppProvider;
import app.ui.listener.ThrottledClickListener;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Record;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.teemo.translatepen.R;
import com.evrovan.teemo.translatepen.business.shorthand.view.ShorthandDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import start.AppStart;
import stubserver.PayApi;
import stubserver.RecordApi;
import stubserver.StubServer;

/** The order detail screen shows an unpaid transcription order of the stand-in with its records, and opens a record kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        // Both ids are set to sg-od, the same value used for RecordApi.of and for the user ids of
        // the local Session and Record below, so every lookup in the test sees one user.
        AppProvider.getInstance().updateUserInfo("sg-od", "sg-od");
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    @Test
    public void showsUnpaidOrderWithItsRecordsAndOpensOne() throws Exception {
        RecordApi.Rec rec = new RecordApi.Rec();
        rec.id = "rec-od";
        rec.title = "standup";
        RecordApi.of("sg-od").put("rec-od", rec);
        // The order's record length comes from this map: 90 seconds, which the row later shows as
        // 00:01:30 (1 minute 30 seconds).
        PayApi.recordSeconds.put("rec-od", 90L);
        CompletableFuture<CreateTransOrderResponse> created = new CompletableFuture<>();
        // The call is asynchronous and reports through callbacks. The future turns either callback
        // into a result the test can wait on; a failure message is wrapped in an AssertionError,
        // so get() rethrows it.
        PaymentManager.INSTANCE.getTransApi().createTransOrder(
                new CreateTransOrderRequest(Collections.singletonList(new TransferRecord("rec-od", "zh-cmn-Hans-CN", "general"))),
                response -> { created.complete(response); return Unit.INSTANCE; },
                msg -> { created.completeExceptionally(new AssertionError(msg)); return Unit.INSTANCE; });
        // waitFor polls until a callback has run, so the short get() timeout only unwraps the
        // value or the failure.
        waitFor(created::isDone);
        CreateTransOrderResponse response = created.get(1, TimeUnit.SECONDS);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // jumpToOrderDetail only starts an intent from the caller. The next line takes that intent
        // from the caller's shadow, so the screen is built with exactly the extras the app sends.
        OrderDetailActivity.Companion.jumpToOrderDetail(caller, new SimpleOrderInfo(response.getOrder(), response.getStatus()));
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        // Idling the main looper runs posted work, such as adapter updates, before any view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.order_state_to_pay), ((TextView) activity.findViewById(R.id.order_state)).getText().toString());
        assertEquals(response.getOrder().getOrderId(), ((TextView) activity.findViewById(R.id.order_num)).getText().toString());
        assertTrue(activity.findViewById(R.id.positive_btn).isShown());
        RecyclerView records = activity.findViewById(R.id.record_list);
        assertEquals(1, records.getAdapter().getItemCount());
        // The list gets a fixed 1080x1920 measure and layout so that its rows are attached;
        // without it, findViewByPosition(0) may return null.
        records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 1080, 1920);
        View row = records.getLayoutManager().findViewByPosition(0);
        assertEquals("standup", ((TextView) row.findViewById(R.id.record_title)).getText().toString());
        assertEquals("00:01:30", ((TextView) row.findViewById(R.id.record_duration)).getText().toString());

        // the record is also on this phone: its button opens the session's detail screen
        MyDatabase db = MyDatabase.getInstance(activity);
        // The session and the record share device id dev and remote id 61, which ties the record
        // to session sg-od61, and both carry the signed-in user id.
        Session session = new Session("dev", 61L);
        session.setUserId("sg-od");
        session.setId("sg-od61");
        db.sessionDao().addNew(session);
        Record local = new Record("dev", 61L, "rec-od");
        local.setUserId("sg-od");
        db.recordDao().addNew(local);
        // past the click throttle, which all views share
        ThrottledClickListener.lastClickTime = 0L;
        // Resetting the shared last click time and then advancing the clock by a second lets the
        // throttled listener accept the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.findViewById(R.id.check_btn).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        // The next activity may start only after background work, so the poll keeps the first
        // non-null intent in the reference instead of reading it once.
        waitFor(() -> next.updateAndGet(n -> n != null ? n : shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ShorthandDetailActivity.class.getName(), next.get().getComponent().getClassName());
    }
}
