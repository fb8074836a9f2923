/*
 * Follows a synced session from its detail screen to OrderConfirmActivity against the StubServer,
 * then checks what submitting does with and without duration cards. The helper saves a session and
 * a WAV file, uploads it through RecordSyncManager, opens the detail screen and follows the
 * started intent to the confirmation. Server state sits in static PayApi and RecordApi maps, so
 * setUp clears this user's assets and orders and resets the shared click throttle before each
 * test. A local waitFor polls a condition while advancing the main looper.
 */
package com.evrovan.teemo.translatepen.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.audio.files.AudioFileHelper;
import app.manager.DenoiseHelper;
import app.manager.RecordSyncManager;
import app.ui.listener.ThrottledClickListener;
import com.evrovan.base.view.GradientView;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Record;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.ui.view.SogouCustomButton;
import com.evrovan.dictation.ui.webview.WebViewActivity;
import com.evrovan.teemo.translatepen.R;
import com.evrovan.teemo.translatepen.business.shorthand.view.ShorthandDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import start.AppStart;
import stubserver.PayApi;
import stubserver.RecordApi;
import stubserver.StubServer;

/** Job B8 as the app joins it: the detail screen's "transcribe" opens the order confirmation, whose order the user's duration cards pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {
    private static StubServer server;
    private MyDatabase db;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    @Before
    public void setUp() {
        // signed in; PaymentManager was initialised by the app's start
        db = MyDatabase.getInstance(AppStart.signedIn("sg-oc"));
        DenoiseHelper.Companion.getInstance();
        // PayApi's maps are static and outlive each test, so leftover cards or orders would change
        // what the next test sees and what orderOf finds.
        PayApi.assets.remove("sg-oc");
        PayApi.transOrders.values().removeIf(order -> order.optString("sgid").equals("sg-oc"));
        // the click throttle is shared by all views, and each test's clock starts anew
        ThrottledClickListener.lastClickTime = 0L;
    }

    /**
     * Polls up to 250 times, sleeping 20 ms of real time and advancing the looper 100 ms each
     * round, about 5 s of wall time; the last check fails with "timed out" if the condition still
     * does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A two-minute session whose audio the sync uploads, opened on the detail screen, whose "transcribe" leads to the order confirmation. */
    private OrderConfirmActivity confirmationOfSyncedSession(long remoteId) throws Exception {
        Session session = new Session("dev", remoteId);
        session.setUserId("sg-oc");
        session.setId("sg-oc" + remoteId);
        session.setTitle("interview");
        session.setDuration(120000);
        db.sessionDao().addNew(session);
        // 120 s of 8 kHz 8-bit mono WAV
        ByteBuffer wav = ByteBuffer.allocate(44 + 960000).order(ByteOrder.LITTLE_ENDIAN);
        // WAV header fields in order: RIFF size 36 plus data length, a 16-byte format chunk, PCM
        // format 1, one channel, 8000 Hz sample rate and byte rate, block align 1, 8 bits per
        // sample, then the data chunk length.
        wav.put("RIFF".getBytes()).putInt(36 + 960000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(960000);
        Files.write(AudioFileHelper.INSTANCE.getAsrFile("sg-oc", remoteId).toPath(), wav.array());
        // The upload must succeed because it creates the record read next; that record's expiry is
        // moved ahead and the record saved again.
        assertTrue(RecordSyncManager.getInstance().uploadSession(session));
        Record record = db.recordDao().getRecordByRemoteId("sg-oc", remoteId);
        record.setExpiredTime("2099-01-01T00:00:00Z");
        db.recordDao().addNew(record);

        ShorthandDetailActivity detail = Robolectric.buildActivity(ShorthandDetailActivity.class,
                ShorthandDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), session)).setup().get();
        // Advanced two seconds so the detail screen settles before its transcribe button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        detail.findViewById(R.id.btn_start_trans).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity consumes the intent, so updateAndGet keeps the first non-null one
        // instead of asking again on every poll.
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(OrderConfirmActivity.class.getName(), next.get().getComponent().getClassName());
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, next.get()).setup().get();
        // the record is readied and the cards are fetched before the order can be submitted
        SogouCustomButton submit = confirm.findViewById(R.id.btn_start_trans);
        // Ready only once the button is enabled and its text has been set.
        waitFor(() -> submit.isEnabled() && submit.text != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return confirm;
    }

    /**
     * Returns the first stored order for the sgid, or null when there is none, which the no-card
     * test relies on.
     */
    private static JSONObject orderOf(String sgid) throws Exception {
        for (JSONObject order : PayApi.transOrders.values()) {
            if (order.getString("sgid").equals(sgid)) return order;
        }
        return null;
    }

    @Test
    public void durationCardPaysTheOrderAndTranscriptionStarts() throws Exception {
        // One card holding 600 s, enough to pay for the 120 s record.
        PayApi.assets.put("sg-oc", new JSONArray().put(new JSONObject().put("id", "card-1").put("group_name", "card")
                .put("asset_type", "GT_TRANSFERCARD").put("name_label", "card").put("title", "card").put("subtitle", "10 min card")
                .put("duration_literal", "600s").put("expire_literal", "2099-01-01T00:00:00Z").put("extra_literal", "600s")));
        OrderConfirmActivity confirm = confirmationOfSyncedSession(51L);
        SogouCustomButton submit = confirm.findViewById(R.id.btn_start_trans);
        assertEquals(confirm.getString(R.string.label_start_trans), submit.text);

        submit.performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(confirm).getNextStartedActivity()) != null);
        // Payment went through when the next screen is TransProgressDetailActivity and the
        // confirmation is finishing.
        assertEquals(TransProgressDetailActivity.class.getName(), next.get().getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        JSONObject order = orderOf("sg-oc");
        assertEquals("TOS_TRANSFERRING", order.getString("status"));
        // 600 s minus the 120 s record leaves 480 s on the card.
        assertEquals("480s", PayApi.assets.get("sg-oc").getJSONObject(0).getString("extra_literal"));
        String recordId = order.getJSONArray("records").getJSONObject(0).getString("record_id");
        // The record id is taken from the order, and the record it names must also be
        // transferring.
        assertEquals("RTS_TRANSFERRING", RecordApi.of("sg-oc").get(recordId).transStatus);
    }

    @Test
    public void withoutCardsTheScreenSaysNotEnoughTimeAndOffersTheShop() throws Exception {
        OrderConfirmActivity confirm = confirmationOfSyncedSession(52L);
        TextView result = confirm.findViewById(R.id.tv_remit_result);
        assertEquals(confirm.getString(R.string.label_not_enough_time), result.getText().toString());
        SogouCustomButton submit = confirm.findViewById(R.id.btn_start_trans);
        assertEquals(confirm.getString(R.string.purchase_trans_card), submit.text);

        submit.performClick();
        // With no cards the button opens the shop in a WebViewActivity; after a second no order
        // and no payment may exist.
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, orderOf("sg-oc"));
        assertTrue(PayApi.payments.isEmpty());
    }

    @Test
    public void uploadBarMovesToAProgressSetBeforeAnyStep() {
        // A fresh bar is given 0.5 before any animation step; after two seconds its animated
        // progress must have reached at least 0.5.
        GradientView bar = new GradientView(RuntimeEnvironment.getApplication());
        bar.setProgress(0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(bar.animatedProgress >= 0.5f);
    }
}
