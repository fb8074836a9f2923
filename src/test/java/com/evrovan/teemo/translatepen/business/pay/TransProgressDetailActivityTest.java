package com.evrovan.teemo.translatepen.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import app.provider.AppProvider;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Record;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.teemo.translatepen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import start.AppStart;
import stubserver.PayApi;
import stubserver.RecordApi;
import stubserver.StubServer;

/** The progress screen of a paid transcription follows the stand-in server's transfer until it is done. */
@RunWith(RobolectricTestRunner.class)
public class TransProgressDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        AppProvider.getInstance().updateUserInfo("sg-tp", "sg-tp");
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    private static String stateOf(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_trans_progress_state)).getText().toString();
    }

    private static void waitForState(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !text.equals(stateOf(activity)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(text, stateOf(activity));
    }

    @Test
    public void showsRemainingTimeWhileServerTranscribesThenFinished() throws Exception {
        MyDatabase db = MyDatabase.getInstance(RuntimeEnvironment.getApplication());
        Session session = new Session("dev", 41L);
        session.setUserId("sg-tp");
        session.setId("sg-tp41");
        session.setTitle("weekly");
        db.sessionDao().addNew(session);
        Record record = new Record("dev", 41L, "rec-tp");
        record.setUserId("sg-tp");
        db.recordDao().addNew(record);
        // The order was paid: the stand-in transcribes the 10-minute record.
        RecordApi.Rec rec = new RecordApi.Rec();
        rec.id = "rec-tp";
        rec.transStatus = "RTS_TRANSFERRING";
        RecordApi.of("sg-tp").put("rec-tp", rec);
        PayApi.recordSeconds.put("rec-tp", 600L);
        TransOrder order = new TransOrder("t-41", "TOS_TRANSFERRING",
                Collections.singletonList(new RecordSnap("rec-tp", "weekly", "zh-cmn-Hans-CN", "general", 600_000L, "RTS_TRANSFERRING")),
                "2026-12-17T07:00:00Z", "600s", "600s", "600s", "2026-12-18T07:00:00Z", 1, null);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TransProgressDetailActivity.Companion.launch(caller, order);
        TransProgressDetailActivity activity = Robolectric.buildActivity(TransProgressDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("weekly", ((TextView) activity.findViewById(R.id.tv_record_name)).getText().toString());
        assertEquals("t-41", ((TextView) activity.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals("00:10:00", ((TextView) activity.findViewById(R.id.tv_record_duration)).getText().toString());

        // first poll: half done, 300 s left
        waitForState(activity, activity.getString(R.string.order_trans_retain, 5));
        // second poll: finished
        waitForState(activity, activity.getString(R.string.tip_transfer_finished));
        assertTrue(activity.findViewById(R.id.btn_jump_record_detail).isShown());
    }
}
