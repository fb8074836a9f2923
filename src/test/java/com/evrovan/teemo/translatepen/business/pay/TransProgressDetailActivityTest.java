/*
 * Exercises the transcription progress screen against the local stub server and the phone
 * database. The first test seeds a session, a record and a two-minute encoded recording, and opens
 * the screen with a transferring order. It waits for the polled state to go from one minute left
 * to finished, then opens the transcript and checks the sentences and session fields written back.
 * The second test opens an order whose record the server does not hold and expects the screen to
 * finish. The third checks that segments reported while a listener registers still reach the view
 * model's progress.
 */
package com.evrovan.teemo.translatepen.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStart.textOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.manager.DenoiseHelper;
import app.manager.RecordSyncManager;
import app.manager.SegmentListener;
import app.manager.TimedSegment;
import app.provider.AppProvider;
import app.ui.listener.ThrottledClickListener;
import audio.codec.LameCodec;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Record;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.teemo.translatepen.R;
import com.evrovan.teemo.translatepen.business.shorthand.view.ShorthandDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import start.AppStart;
import stubserver.PayApi;
import stubserver.RecordApi;
import stubserver.StubServer;

/** The progress screen of a paid transcription follows the stand-in server's transfer until it is done, then opens the transcript. */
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

    /**
     * Reads the progress state label, whose text each poll updates.
     */
    private static String stateOf(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_trans_progress_state)).getText().toString();
    }

    /** Opens the progress screen for the order as the order confirmation launches it. */
    private static TransProgressDetailActivity open(TransOrder order) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only starts an intent from the caller; the screen is built from that intent, so
        // it gets the same order extras the app sends.
        TransProgressDetailActivity.Companion.launch(caller, order);
        return Robolectric.buildActivity(TransProgressDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls up to 100 times. Each round sleeps 50 ms for background work and advances the main
     * clock 500 ms for timed polls. The final assert makes a timeout fail with the last text
     * shown.
     */
    private static void waitForState(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !text.equals(stateOf(activity)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(text, stateOf(activity));
    }

    @Test
    public void showsRemainingTimeWhileServerTranscribesThenOpensTheTranscript() throws Exception {
        // The session and the record share device id dev and remote id 41, which ties the record
        // to session sg-tp41 for user sg-tp.
        MyDatabase db = MyDatabase.getInstance(RuntimeEnvironment.getApplication());
        Session session = new Session("dev", 41L);
        session.setUserId("sg-tp");
        session.setId("sg-tp41");
        session.setTitle("weekly");
        db.sessionDao().addNew(session);
        Record record = new Record("dev", 41L, "rec-tp");
        record.setUserId("sg-tp");
        db.recordDao().addNew(record);
        // The order was paid: the stand-in transcribes the 2-minute record, whose audio the phone's
        // recorder encoded, voiced from 10 s to 12 s and from 60 s to 63 s.
        RecordApi.Rec rec = new RecordApi.Rec();
        rec.id = "rec-tp";
        rec.transStatus = "RTS_TRANSFERRING";
        rec.objectKey = "obj-tp.mp3";
        rec.lastEdit = System.currentTimeMillis();
        // The encoded audio is stored under the record's object key, the key the record points to
        // when the transcript step fetches its audio.
        RecordApi.objects.put(rec.objectKey, recording(120, 10, 12, 60, 63));
        RecordApi.of("sg-tp").put("rec-tp", rec);
        // The server takes the record length from this map: 120 seconds.
        PayApi.recordSeconds.put("rec-tp", 120L);
        // The record snap carries 120_000 ms, the two minutes that the duration label shows as
        // 00:02:00.
        TransOrder order = new TransOrder("t-41", "TOS_TRANSFERRING",
                Collections.singletonList(new RecordSnap("rec-tp", "weekly", "zh-cmn-Hans-CN", "general", 120_000L, "RTS_TRANSFERRING")),
                "2026-12-17T07:00:00Z", "120s", "120s", "120s", "2026-12-18T07:00:00Z", 1, null);

        TransProgressDetailActivity activity = open(order);
        assertEquals("weekly", ((TextView) activity.findViewById(R.id.tv_record_name)).getText().toString());
        assertEquals("t-41", ((TextView) activity.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals("00:02:00", ((TextView) activity.findViewById(R.id.tv_record_duration)).getText().toString());

        // first poll: half done, 60 s left
        waitForState(activity, activity.getString(R.string.order_trans_retain, 1));
        // second poll: finished
        waitForState(activity, activity.getString(R.string.tip_transfer_finished));
        assertTrue(activity.findViewById(R.id.btn_jump_record_detail).isShown());

        // "Open the transcript": a sentence at each voiced stretch (the main screen made the denoise helper at start)
        DenoiseHelper.Companion.getInstance();
        // Resetting the shared throttle time lets this click through without advancing the clock.
        ThrottledClickListener.lastClickTime = 0L;
        activity.findViewById(R.id.btn_jump_record_detail).performClick();
        ShorthandDetailActivity detail = Robolectric.buildActivity(ShorthandDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The test waits until the rendered transcript contains word2 before reading the database,
        // so the sentences have been stored by then.
        AppStart.waitFor(() -> textOf(detail.findViewById(R.id.rv_shorthand_fulltext)).contains("word2"));
        List<Sentence> sentences = db.sentenceDao().getSentencesBySessionId("sg-tp", 41L);
        assertEquals(2, sentences.size());
        // Each start time must lie within 150 ms of its voiced stretch: 10 s for the first
        // sentence and 60 s for the second.
        assertEquals(10_000, sentences.get(0).getStartAt(), 150);
        assertEquals(60_000, sentences.get(1).getStartAt(), 150);
        // the session takes the cloud's length and edit time in ms, as the home list shows them
        Session done = db.sessionDao().getSessionByRId("sg-tp", 41L);
        assertEquals(120_000, done.getDuration(), 150);
        // lastEdit is truncated to whole seconds before the compare; for example, 12_345 ms
        // becomes 12_000 ms.
        assertEquals(rec.lastEdit / 1000 * 1000, done.getUpdatedAt());
    }

    @Test
    public void anHourLongOrderWhoseRecordIsNotStoredClosesTheScreen() throws Exception {
        // 3_600_000 ms is one hour. rec-none is never put into RecordApi, so the server has no
        // such record.
        TransOrder order = new TransOrder("t-42", "TOS_TRANSFERRING",
                Collections.singletonList(new RecordSnap("rec-none", "lecture", "zh-cmn-Hans-CN", "general", 3_600_000L, "RTS_TRANSFERRING")),
                "2026-12-17T07:00:00Z", "3600s", "3600s", "3600s", "2026-12-18T07:00:00Z", 1, null);
        TransProgressDetailActivity activity = open(order);
        // Polls up to 40 times at 50 ms, about 2 seconds, running posted work until the screen
        // finishes. The last 500 ms advance runs any delayed step before the assert.
        for (int i = 0; i < 40 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    /** A sync poll that reports segments right as the progress screen's view model registers reaches its progress. */
    @Test
    public void segmentsReportedAsTheViewModelRegistersReachItsProgress() throws Exception {
        RecordSyncManager manager = RecordSyncManager.getInstance();
        // The listener list is replaced by reflection with a subclass whose add calls
        // onSegmentsLoaded right after storing the listener. This reproduces a report that arrives
        // during registration.
        Field field = RecordSyncManager.class.getDeclaredField("segmentListeners");
        field.setAccessible(true);
        // The original list is both copied into the subclass and restored in finally, so later
        // tests see the manager unchanged.
        ArrayList<SegmentListener> listeners = manager.getSegmentListeners();
        // One segment is enough: the assert only checks that this same list reaches
        // getTransferPercent.
        List<TimedSegment> segments = Collections.singletonList(new TimedSegment(0.5f, 43L, 0f, "0s", false, 60_000L));
        field.set(manager, new ArrayList<SegmentListener>(listeners) {
            @Override
            public boolean add(SegmentListener listener) {
                super.add(listener);
                listener.onSegmentsLoaded(segments);
                return true;
            }
        });
        try {
            // Constructing the view model registers its listener, which fires the report through
            // the overridden add.
            TransProgressViewModel viewModel = new TransProgressViewModel();
            // The value may be posted to the main thread, so the looper is idled before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(segments, viewModel.getTransferPercent().getValue());
        } finally {
            field.set(manager, listeners);
        }
    }

    /** Seconds of 16 kHz audio with a tone in the stretches given (from, to, ...), encoded as the phone's recorder does. */
    private static byte[] recording(int seconds, int... voiced) {
        // The audio has 16000 samples per second, so 120 seconds gives 1_920_000 samples. Every
        // sample stays zero except in the voiced stretches.
        short[] pcm = new short[16000 * seconds];
        for (int v = 0; v < voiced.length; v += 2) {
            // This is a 440 Hz sine with amplitude 8000, within the short range. For the stretch
            // from 10 to 12 s it fills samples 160_000 to 191_999.
            for (int i = voiced[v] * 16000; i < voiced[v + 1] * 16000; i++) pcm[i] = (short) (8000 * Math.sin(i * 2 * Math.PI * 440 / 16000));
        }
        LameCodec codec = new LameCodec(16000, 0, 1, 128, pcm.length);
        codec.init();
        byte[] out = new byte[codec.getOutputBufferSize()];
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        // One encode call covers the whole buffer, and flushTail then writes the remaining frames.
        // Because out is reused for both calls, each write copies only the byte count that was
        // returned.
        mp3.write(out, 0, codec.encode(pcm, pcm.length, out));
        mp3.write(out, 0, codec.flushTail(out));
        codec.close();
        return mp3.toByteArray();
    }
}
