package com.evrovan.teemo.translatepen.business.shorthand.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStart.waitFor;

import android.media.MediaFormat;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.audio.files.AudioFileHelper;
import app.audio.player.NoiseReduceHelper;
import app.manager.DenoiseHelper;
import app.session.dao.StorageStatus;
import app.session.dao.TransferStatus2;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Record;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.teemo.translatepen.business.shorthand.viewmodel.ShorthandDetailViewModel;
import com.evrovan.text.R;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import start.AppStart;
import stubserver.StubServer;

/** The detail screen over a session in the database: its transcript, export and an expired record. */
@RunWith(RobolectricTestRunner.class)
public class ShorthandDetailActivityTest {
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
        db = MyDatabase.getInstance(AppStart.signedIn("sg-detail"));
        // made on the main thread at start, as the main screen does
        DenoiseHelper.Companion.getInstance();
    }

    private Session session(long remoteId) {
        Session session = new Session("dev", remoteId);
        session.setUserId("sg-detail");
        session.setId("sg-detail" + remoteId);
        session.setTitle("weekly");
        db.sessionDao().addNew(session);
        Sentence first = new Sentence("dev", remoteId, 1, 0L, 900L, "good morning");
        first.setUserId("sg-detail");
        Sentence second = new Sentence("dev", remoteId, 1, 1000L, 2000L, "the plan for today");
        second.setUserId("sg-detail");
        db.sentenceDao().addAllNew(Arrays.asList(first, second));
        return session;
    }

    private static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private ShorthandDetailActivity open(Session session) {
        ActivityController<ShorthandDetailActivity> controller = Robolectric.buildActivity(ShorthandDetailActivity.class,
                ShorthandDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), session)).setup();
        return controller.get();
    }

    @Test
    public void opensSessionAndExportsItsTranscriptAsText() throws Exception {
        Session session = session(31L);
        Record record = new Record("dev", 31L, AppStart.cloudRecord(31L, "weekly"));
        record.setUserId("sg-detail");
        record.setTitle("weekly");
        db.recordDao().addNew(record);

        ShorthandDetailActivity activity = open(session);
        assertNull(activity.getSupportActionBar());
        View list = activity.findViewById(R.id.rv_shorthand_fulltext);
        waitFor(() -> textOf(list).contains("the plan for today"));
        assertTrue(textOf(list).contains("good morning"));

        // The saved edit result is what the backend exports.
        CountDownLatch uploaded = new CountDownLatch(1);
        ViewModelProviders.of(activity).get(ShorthandDetailViewModel.class)
                .saveEditResult(31L, null, () -> { uploaded.countDown(); return Unit.INSTANCE; }, () -> Unit.INSTANCE);
        assertTrue(uploaded.await(10, TimeUnit.SECONDS));
        File out = new File(activity.getCacheDir(), "weekly.txt");
        activity.export(ExportType.TXT);
        waitFor(() -> out.length() > 0);
        String txt = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(txt, txt.contains("good morning\nthe plan for today"));
    }

    @Test
    public void startingTransferOfAnExpiredRecordDropsIt() throws Exception {
        Session session = session(32L);
        session.setTransferStatus(TransferStatus2.Order);
        session.setStorageStatus(StorageStatus.Order);
        db.sessionDao().updateTransferAndStorageStatus("sg-detail", 32L, TransferStatus2.Order, StorageStatus.Order);
        Record record = new Record("dev", 32L, "rec-expired");
        record.setUserId("sg-detail");
        record.setExpiredTime("1s");
        db.recordDao().addNew(record);

        ShorthandDetailActivity activity = open(session);
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_record_trans_state)).getText().length() > 0);
        // past the click throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.btn_start_trans).performClick();
        // the record is removed first, then the session reset
        waitFor(() -> db.recordDao().getRecordByRemoteId("sg-detail", 32L) == null
                && db.sessionDao().getSessionByRId("sg-detail", 32L).getTransferStatus() == TransferStatus2.Create);
        Session reset = db.sessionDao().getSessionByRId("sg-detail", 32L);
        assertEquals(TransferStatus2.Create, reset.getTransferStatus());
        assertEquals(StorageStatus.Create, reset.getStorageStatus());
    }

    @Test
    public void tappingASentencePlaysFromItsStart() throws Exception {
        Session session = session(33L);
        session.setLocalStatus(1);
        session.setFileDuration(2000);
        db.sessionDao().addNew(session);
        File audio = AudioFileHelper.INSTANCE.getPlayFile("sg-detail", 33L);
        Files.write(audio.toPath(), new byte[64]);
        // the play file reads as 2 s of 16 kHz mono that a decoder accepts
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 16000, 1);
        format.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio.getAbsolutePath()), format, new byte[64000]);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.raw.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).build()).build());

        ShorthandDetailActivity activity = open(session);
        View list = activity.findViewById(R.id.rv_shorthand_fulltext);
        waitFor(() -> textOf(list).contains("the plan for today"));
        TextView row = rowWith(list, "the plan for today");
        Spanned text = (Spanned) row.getText();
        int at = text.toString().indexOf("the plan for today");
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[spans.length - 1].onClick(row);
        ShorthandDetailViewModel viewModel = ViewModelProviders.of(activity).get(ShorthandDetailViewModel.class);
        waitFor(() -> Boolean.TRUE.equals(viewModel.isPlaying()));
        assertEquals(Integer.valueOf(1000), viewModel.getCurPosition().getValue());
        // the screen's denoising player had the noise decoder initialised
        waitFor(() -> NoiseReduceHelper.INSTANCE.getInitialized());
    }

    private static TextView rowWith(View view, String part) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().contains(part) ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = rowWith(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }
}
