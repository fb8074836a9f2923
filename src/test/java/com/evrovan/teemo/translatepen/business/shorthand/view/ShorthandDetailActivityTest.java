/*
 * Exercises the detail screen and its denoising player under Robolectric, against one stub server
 * started once for the whole class. setUp signs in a user and takes that user's database. Each
 * test seeds sessions, sentences and records with session(), playable() and Record rows, opens the
 * screen, and drives it with click(), shareItem(), drag() and looper idling. waitFor polls the
 * database, the views or RecordApi's copy of the cloud record until they reach the expected state.
 * Helpers find the row holding a phrase, read the TXT export back through the content resolver,
 * and build DenoiseMediaPlayer instances over shadow extractor tracks and decoders. CountedTrack
 * is installed only for the denoise test and sums the samples written to AudioTrack.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStart.textOf;
import static start.AppStart.waitFor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.arch.lifecycle.ViewModelProviders;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.audio.files.AudioFileHelper;
import app.audio.player.AudioCallback;
import app.audio.player.DenoiseMediaPlayer;
import app.audio.player.NoiseReduceHelper;
import app.manager.DenoiseHelper;
import app.manager.RecordSyncManager;
import app.manager.UserManager;
import app.provider.AppProvider;
import app.session.dao.StorageStatus;
import app.session.dao.TransferStatus2;
import app.ui.listener.ThrottledClickListener;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Record;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.teemo.translatepen.business.shorthand.viewmodel.ShorthandDetailViewModel;
import com.evrovan.teemo.translatepen.share.ShareDialogFragment;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import start.AppStart;
import stubserver.RecordApi;
import stubserver.StubServer;

/**
 * The detail screen over a session in the database: its transcript, editing and sharing, play,
 * the AI tools with the cloud's summary and marks, and an expired record.
 */
@RunWith(RobolectricTestRunner.class)
public class ShorthandDetailActivityTest {
    /**
     * Static and shared, so every test in the class talks to the same server.
     */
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
        // MyDatabase is taken from the application that AppStart.signedIn gives for sg-detail, the
        // user id every helper and query here uses.
        db = MyDatabase.getInstance(AppStart.signedIn("sg-detail"));
        // made on the main thread at start, as the main screen does
        DenoiseHelper.Companion.getInstance();
        // the click throttle's last click is kept from earlier tests, on an earlier clock
        ThrottledClickListener.lastClickTime = 0L;
    }

    /**
     * Stores a session titled weekly with id "sg-detail" plus remoteId, and two sentences at 0–900
     * ms and 1000–2000 ms. Callers change the returned object and call addNew again to store their
     * changes.
     */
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


    /**
     * setup() takes the activity through create, start and resume, so the screen is live when it
     * is returned.
     */
    private ShorthandDetailActivity open(Session session) {
        ActivityController<ShorthandDetailActivity> controller = Robolectric.buildActivity(ShorthandDetailActivity.class,
                ShorthandDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), session)).setup();
        return controller.get();
    }

    @Test
    public void editBeforePlayingReachesTheCloudAndTheSharedText() throws Exception {
        // the record first, so a sync that the start runs leaves the session alone
        String recordId = AppStart.cloudRecord(31L, "weekly");
        Record record = new Record("dev", 31L, recordId);
        record.setUserId("sg-detail");
        record.setTitle("weekly");
        // two speakers, hidden
        record.setSpeakerNames("[{\"id\":1,\"name\":\"Alice\"},{\"id\":2,\"name\":\"Bob\"}]");
        record.setCurrentSpeaker(1);
        db.recordDao().addNew(record);
        Session session = session(31L);
        // The status is changed on the object and written with addNew a second time, which the
        // test relies on to replace the stored row.
        session.setTransferStatus(TransferStatus2.Transferred);
        db.sessionDao().addNew(session);
        for (Sentence sentence : db.sentenceDao().getSentencesBySessionId("sg-detail", 31L)) {
            // Tags the sentence at 0 ms with speaker 1 and the other with speaker 2, saving each
            // again.
            sentence.setTag(sentence.getStartAt() == 0 ? 1 : 2);
            db.sentenceDao().addNew(sentence);
        }

        ShorthandDetailActivity activity = open(session);
        // The screen has no support action bar.
        assertNull(activity.getSupportActionBar());
        View list = activity.findViewById(R.id.rv_shorthand_fulltext);
        waitFor(() -> textOf(list).contains("the plan for today"));
        // Lets the fetches started on opening come back before editing, so they cannot overwrite
        // the edit.
        settle();

        // Edit before anything has played opens the editor on the first paragraph.
        click(activity, R.id.tv_edit);
        // 400 ms of looper time lets the editor appear before the row is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Both sentences are in the same row, which becomes the EditText for the first paragraph.
        EditText page = (EditText) rowWith(list, "the plan for today");
        page.setSelection(4);
        // Offset 4 is just after "good", so "good morning" becomes "good sunny morning".
        page.getText().insert(4, " sunny");
        click(activity, R.id.tv_edit_confirm);
        // The wait passes only once RecordApi's stored content holds the edit, which shows the
        // confirm uploaded it.
        waitFor("edit on the cloud", () -> {
            String content = RecordApi.of("sg-detail").get(recordId).content;
            return content != null && content.contains("good sunny morning");
        });

        // Copy all puts the transcript on the clipboard.
        shareItem(activity, 3);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("good sunny morning"));
        // TXT opens the share chooser with the exported file.
        String txt = exportedTxt(activity);
        // Sentences of one paragraph are joined by a single newline in the TXT.
        assertTrue(txt, txt.contains("good sunny morning\nthe plan for today"));

        // An emptied text is not saved: the tip shows and the screen stays in edit mode.
        click(activity, R.id.tv_edit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        EditText edited = (EditText) rowWith(list, "the plan for today");
        edited.getText().delete(0, edited.length());
        click(activity, R.id.tv_edit_confirm);
        // The blank tip is the latest toast, and the confirm button stays visible.
        assertEquals(activity.getString(R.string.shorthandedit_blank_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit_confirm).getVisibility());

        // The saved edit read back from the cloud, as a reopened screen does, keeps its speakers.
        CountDownLatch read = new CountDownLatch(1);
        // The failure callback is ignored, so a failed fetch shows up as the 10 s latch timeout.
        RecordSyncManager.getInstance().fetchEditResult(recordId, "", true, () -> { read.countDown(); return Unit.INSTANCE; }, e -> Unit.INSTANCE);
        assertTrue(read.await(10, TimeUnit.SECONDS));
        for (Sentence sentence : db.sentenceDao().getSentencesBySessionId("sg-detail", 31L)) {
            // Each sentence keeps its speaker tag, 1 for the one at 0 ms and 2 otherwise, after
            // the read-back.
            assertEquals(sentence.getContent(), sentence.getStartAt() == 0 ? 1 : 2, sentence.getTag());
        }
    }

    @Test
    public void aSyncedSessionKeepsItsSpeakersParagraphsAndExtraInfo() throws Exception {
        Session session = session(35L);
        session.setTransferStatus(TransferStatus2.Transferred);
        // A local status of 1 is set before the sync.
        session.setLocalStatus(1);
        db.sessionDao().addNew(session);
        // Alice, then Bob, whose paragraph ends before his next sentence
        for (Sentence sentence : db.sentenceDao().getSentencesBySessionId("sg-detail", 35L)) {
            sentence.setTag(sentence.getStartAt() == 0 ? 1 : 2);
            sentence.setShowSpeaker(1);
            // stop 1 on the later sentence ends its paragraph, so the next sentence starts a new
            // one.
            sentence.setStop(sentence.getStartAt() == 0 ? 0 : 1);
            db.sentenceDao().addNew(sentence);
        }
        Sentence next = new Sentence("dev", 35L, 1, 2100L, 3000L, "and tomorrow");
        next.setUserId("sg-detail");
        next.setTag(2);
        db.sentenceDao().addNew(next);
        CountDownLatch synced = new CountDownLatch(1);
        // Syncs the session to the cloud first, so the opens below fetch a cloud copy. A failure
        // shows only as the latch timeout.
        RecordSyncManager.getInstance().syncSession(35L, () -> { synced.countDown(); return Unit.INSTANCE; }, e -> Unit.INSTANCE);
        assertTrue(synced.await(10, TimeUnit.SECONDS));
        Record record = db.recordDao().getRecordByRemoteId("sg-detail", 35L);
        // The speaker names are set on the synced record and saved.
        record.setSpeakerNames("[{\"id\":1,\"name\":\"Alice\"},{\"id\":2,\"name\":\"Bob\"}]");
        db.recordDao().save(record);
        RecordApi.Rec rec = RecordApi.of("sg-detail").get(record.getRecordId());
        String extraInfo = rec.extraInfo;
        // The cloud content carries speaker, stop and show_speaker for the second sentence, in
        // that order.
        assertTrue(rec.content, rec.content.contains("\"speaker\":\"2\",\"stop\":1,\"show_speaker\":1"));

        // Each open fetches the edit result anew (new sentence ids); names, tags and the break stay.
        ShorthandDetailActivity activity = null;
        // Opens the screen twice to check that a repeated fetch keeps the same names, tags and
        // break.
        for (int open = 0; open < 2; open++) {
            List<String> before = ids(35L);
            activity = open(session);
            View list = activity.findViewById(R.id.rv_shorthand_fulltext);
            // Three ids with none shared with those before the open shows the open replaced the
            // sentences with fetched ones.
            waitFor("fetched", () -> ids(35L).size() == 3 && Collections.disjoint(ids(35L), before));
            waitFor("names and break", () -> textOf(list).contains("Alice") && textOf(list).contains("Bob")
                    && textOf(list).contains("the plan for today\n\nand tomorrow"));
        }
        for (Sentence sentence : db.sentenceDao().getSentencesBySessionId("sg-detail", 35L)) {
            assertEquals(sentence.getContent(), sentence.getStartAt() == 0 ? 1 : 2, sentence.getTag());
        }
        // Export with speakers shown names each line's speaker.
        String txt = exportedTxt(activity);
        // The export labels the line by number, as Speaker 2.
        assertTrue(txt, txt.contains("Speaker 2: the plan for today"));

        // Smart play leaves the extra info the record was created with.
        long edited = rec.lastEdit;
        click(activity, R.id.btn_check_ai);
        View dialog = ((AiManagerDialog) activity.getSupportFragmentManager().findFragmentByTag("shorthand.view.AiManagerDialog")).getView();
        ((Switch) dialog.findViewById(R.id.switch_smart_play)).setChecked(true);
        waitFor("extra info sent", () -> rec.lastEdit != edited);
        assertTrue(extraInfo, extraInfo.contains("record_type"));
        // The extra info sent with the toggle equals the info captured at creation, which holds
        // record_type.
        assertEquals(extraInfo, rec.extraInfo);
    }

    private List<String> ids(long remoteId) {
        List<String> ids = new ArrayList<>();
        for (Sentence sentence : db.sentenceDao().getSentencesBySessionId("sg-detail", remoteId)) ids.add(sentence.getId());
        return ids;
    }

    /** Lets the fetches from the cloud that the screen starts on opening come back. */
    private static void settle() throws InterruptedException {
        // 50 rounds of idling plus a 20 ms sleep, about 1 s of wall time, during which background
        // results can post to the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Clicks a view of the screen, past the click throttle. */
    private static void click(ShorthandDetailActivity activity, int id) {
        // 2 s of looper time before each click keeps consecutive clicks in one test from being
        // dropped by the throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Exports TXT from the share menu and reads the file the share chooser is handed. */
    private static String exportedTxt(ShorthandDetailActivity activity) throws Exception {
        // FileProvider keeps the paths it first read, which name an earlier test's data folder
        java.lang.reflect.Field paths = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        shareItem(activity, 0);
        Intent chooser = null;
        // Polls up to 500 times at 20 ms, about 10 s, until the share chooser intent has been
        // started.
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The file URI is the EXTRA_STREAM of the intent wrapped inside the chooser.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            // The whole file is read as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the share sheet and taps its entry at index. */
    private static void shareItem(ShorthandDetailActivity activity, int index) {
        click(activity, R.id.tv_share);
        ShareDialogFragment sheet = (ShareDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.Companion.getTag());
        RecyclerView icons = sheet.getView().findViewById(R.id.rv_icon_list);
        // index is the child position in rv_icon_list, so it counts only children that have been
        // laid out.
        icons.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startingTransferOfAnExpiredRecordDropsIt() throws Exception {
        Session session = session(32L);
        session.setTransferStatus(TransferStatus2.Order);
        session.setStorageStatus(StorageStatus.Order);
        // The Order statuses are written with a direct update; setting them on the object as well
        // keeps the intent built from it in step.
        db.sessionDao().updateTransferAndStorageStatus("sg-detail", 32L, TransferStatus2.Order, StorageStatus.Order);
        Record record = new Record("dev", 32L, "rec-expired");
        record.setUserId("sg-detail");
        // The record carries an expired time of "1s".
        record.setExpiredTime("1s");
        db.recordDao().addNew(record);

        ShorthandDetailActivity activity = open(session);
        // The transfer state text appearing shows the screen has loaded the record.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_record_trans_state)).getText().length() > 0);
        // past the click throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.btn_start_trans).performClick();
        // the record is removed first, then the session reset
        waitFor(() -> db.recordDao().getRecordByRemoteId("sg-detail", 32L) == null
                && db.sessionDao().getSessionByRId("sg-detail", 32L).getTransferStatus() == TransferStatus2.Create);
        Session reset = db.sessionDao().getSessionByRId("sg-detail", 32L);
        assertEquals(TransferStatus2.Create, reset.getTransferStatus());
        // Both the transfer and storage statuses are back to Create.
        assertEquals(StorageStatus.Create, reset.getStorageStatus());
    }

    /** The session's play file, seconds long, reads as 16 kHz mono that a decoder accepts. */
    private void playable(Session session, int seconds) throws Exception {
        // Marks the audio as local with seconds*1000 as its file duration, and writes 64 zero
        // bytes so the play file exists. It then registers a raw 16000 Hz mono track of
        // seconds*32000 bytes with the shadow extractor, at two bytes a sample (2 s gives 64000
        // bytes), plus a codec and a decoder for audio/raw.
        session.setLocalStatus(1);
        session.setFileDuration(seconds * 1000);
        db.sessionDao().addNew(session);
        File audio = AudioFileHelper.INSTANCE.getPlayFile("sg-detail", session.getRemoteId());
        Files.write(audio.toPath(), new byte[64]);
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 16000, 1);
        // KEY_DURATION is in microseconds, so 2 s is 2,000,000.
        format.setLong(MediaFormat.KEY_DURATION, seconds * 1_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio.getAbsolutePath()), format, new byte[seconds * 32000]);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.raw.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).build()).build());
        // the decoder passes the samples through and, as a device's does, takes no input past the
        // end of the stream (after a moment over its last buffer)
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> {
            // An input buffer with data is copied to the output unchanged.
            if (in.hasRemaining()) {
                out.put(in);
                return;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
            throw new IllegalStateException("end of stream");
        }));
    }

    @Test
    public void tappingASentencePlaysFromItsStartUntilTheEnd() throws Exception {
        Session session = session(33L);
        // A 2 s playable file for the session.
        playable(session, 2);

        ShorthandDetailActivity activity = open(session);
        View list = activity.findViewById(R.id.rv_shorthand_fulltext);
        waitFor(() -> textOf(list).contains("the plan for today"));
        TextView row = rowWith(list, "the plan for today");
        Spanned text = (Spanned) row.getText();
        // The last ClickableSpan that getSpans returns over the phrase's first character is
        // tapped, and it is expected to seek to that sentence.
        int at = text.toString().indexOf("the plan for today");
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[spans.length - 1].onClick(row);
        ShorthandDetailViewModel viewModel = ViewModelProviders.of(activity).get(ShorthandDetailViewModel.class);
        // the position reaches the screen through the main looper, after the player has started
        waitFor("playing from 1000", () -> Boolean.TRUE.equals(viewModel.isPlaying())
                && Integer.valueOf(1000).equals(viewModel.getCurPosition().getValue()));
        // the screen's denoising player had the noise decoder initialised
        waitFor(() -> NoiseReduceHelper.INSTANCE.getInitialized());
        // the end of the stream brings the play icon back
        waitFor("play icon back", () -> Boolean.FALSE.equals(viewModel.getPlaying().getValue()));
        ImageView play = activity.findViewById(R.id.iv_play);
        // The play button shows the play drawable again, checked by its resource id.
        assertEquals(R.drawable.btn_record_time_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFileWithNoDecoderEndsItsRunAndTheNextStartPlays() throws Exception {
        // A format with a sample rate and channel count but no MIME type, so no decoder can be
        // chosen.
        MediaFormat noMime = new MediaFormat();
        noMime.setInteger(MediaFormat.KEY_SAMPLE_RATE, 16000);
        noMime.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        List<String> events = new CopyOnWriteArrayList<>();
        DenoiseMediaPlayer player = player("no-mime.raw", noMime, events);
        player.start();
        waitFor("ended", () -> events.contains("ended"));
        player.start();
        // Two started events, with ended in between, show the failed run let the next start begin
        // again.
        assertEquals(2, Collections.frequency(events, "started"));
        player.release();
    }

    @Test
    @Config(shadows = CountedTrack.class)
    public void denoisePlaysFromTheStartAndWhenSwitchedOnWhilePlaying() throws Exception {
        // the noise model is on the phone
        File model = new File(AppProvider.getInstance().getRootDirectory(), "denoise");
        // Three empty model files under the root directory's denoise folder.
        model.mkdirs();
        for (String name : new String[]{"nnse.conf", "nnse.conf.crn.nnet.scale.bin", "nnse.conf.ms.bin"}) {
            Files.write(new File(model, name).toPath(), new byte[0]);
        }
        UserManager.Companion.getSharedInstance().setDenoiseFileIsDownloaded("denoise.zip", true);
        // the decoder passes each buffer on after 50 ms, 5 times faster than it plays
        ShadowMediaCodec.addDecoder("audio/slow", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> {
            // An empty input throws at once, unlike the decoder in playable, which waits 500 ms
            // first.
            if (!in.hasRemaining()) throw new IllegalStateException("end of stream");
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            out.put(in);
        }));
        MediaFormat format = MediaFormat.createAudioFormat("audio/slow", 16000, 1);

        // Denoise on from the start: the sound is written.
        CountedTrack.written.set(0);
        DenoiseMediaPlayer denoised = player("denoised.raw", format, new CopyOnWriteArrayList<>());
        denoised.setDenoise(true);
        denoised.start();
        // 16000 samples is 1 s of 16 kHz mono audio.
        waitFor("denoised sound", () -> CountedTrack.written.get() >= 16000);
        denoised.release();

        // Denoise switched on while playing: the sound goes on.
        DenoiseMediaPlayer player = player("switched.raw", format, new CopyOnWriteArrayList<>());
        player.start();
        waitFor("playing", player::isPlaying);
        // Denoise is switched on only after the player reports playing.
        player.setDenoise(true);
        int before = CountedTrack.written.get();
        // At least another 16000 samples after the switch shows playback continued through it.
        waitFor("sound after the switch", () -> CountedTrack.written.get() >= before + 16000);
        player.release();
    }

    /** A denoising player over 4 s of a track in format, which logs its listener's calls in events. */
    private static DenoiseMediaPlayer player(String name, MediaFormat format, List<String> events) {
        // Each name gets its own path in the cache directory, and each track is 4 × 32000 bytes.
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getAbsolutePath();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[4 * 32000]);
        DenoiseMediaPlayer player = new DenoiseMediaPlayer();
        player.setListener(new AudioCallback() {
            @Override
            public void onPlaybackEnded() {
                events.add("ended");
            }

            @Override
            public void onPlaybackStarted() {
                events.add("started");
            }
        });
        // The listener is set before the data source, so no event is missed.
        player.setDataSource(path);
        return player;
    }

    /** Counts the samples that players write to their tracks. */
    @Implements(AudioTrack.class)
    public static class CountedTrack extends ShadowAudioTrack {
        /**
         * Static, so every player in the test adds to the same count.
         */
        static final AtomicInteger written = new AtomicInteger();

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            // Counts the samples requested and reports them all as written, without playing
            // anything.
            written.addAndGet(size);
            return size;
        }
    }

    @Test
    public void aiToolsChangeTheSessionAndTheCloudsSummaryAndMarksShow() throws Exception {
        String recordId = AppStart.cloudRecord(34L, "weekly");
        Record record = new Record("dev", 34L, recordId);
        record.setUserId("sg-detail");
        // The record's transfer language is set to Mandarin.
        record.setTransferLanguage("zh-cmn-Hans-CN");
        db.recordDao().addNew(record);
        Session session = session(34L);
        session.setTransferStatus(TransferStatus2.Transferred);
        session.setDuration(4000);
        // A third sentence at 3500–4000 ms that mixes a Mandarin filler and an English one with
        // the content.
        Sentence last = new Sentence("dev", 34L, 1, 3500L, 4000L, "嗯，预算金额不变。um, let us start.");
        last.setUserId("sg-detail");
        db.sentenceDao().addNew(last);
        playable(session, 4);
        CountDownLatch uploaded = new CountDownLatch(1);
        // Uploads the edit result first so the cloud record holds the sentences. A failure shows
        // as the 10 s timeout.
        RecordSyncManager.getInstance().uploadEditResult(34L, 0, 0, () -> { uploaded.countDown(); return Unit.INSTANCE; }, e -> Unit.INSTANCE);
        assertTrue(uploaded.await(10, TimeUnit.SECONDS));
        // the noise model is on the phone already
        UserManager.Companion.getSharedInstance().setDenoiseFileIsDownloaded("denoise.zip", true);

        ShorthandDetailActivity activity = open(session);
        ShorthandDetailViewModel viewModel = ViewModelProviders.of(activity).get(ShorthandDetailViewModel.class);
        TextView summary = activity.findViewById(R.id.tv_record_summary);
        // The summary the cloud returns is "good morning".
        waitFor("summary", () -> summary.getText().toString().equals("good morning"));

        // A mark at 1 s reaches the cloud and comes back with the sentence it falls in.
        RecordProgressBar bar = activity.findViewById(R.id.seekbar_play_record);
        // 25 on the bar is 1000 ms of the 4000 ms session.
        drag(bar, 25);
        waitFor(() -> Integer.valueOf(1000).equals(viewModel.getCurPosition().getValue()));
        click(activity, R.id.btn_add_mark);
        // Opens the marks list, which must show the sentence the mark falls in.
        click(activity, R.id.iv_detail_bottom_markpoint);
        View marks = activity.findViewById(R.id.list_emphasis);
        waitFor("mark", () -> textOf(marks).contains("the plan for today"));
        // Exactly one mark reached the cloud record.
        assertEquals(1, RecordApi.of("sg-detail").get(recordId).aiMarks.size());

        // The AI dialog's switches: smart play and noise reduction, then the speaker model.
        click(activity, R.id.btn_check_ai);
        View dialog = ((AiManagerDialog) activity.getSupportFragmentManager().findFragmentByTag("shorthand.view.AiManagerDialog")).getView();
        ((Switch) dialog.findViewById(R.id.switch_smart_play)).setChecked(true);
        ((Switch) dialog.findViewById(R.id.switch_noise_reduce)).setChecked(true);
        waitFor("smart play and denoise", () -> {
            Session stored = db.sessionDao().getSessionByRId("sg-detail", 34L);
            // Waits for both switches to be stored on the session and for the cloud record's
            // denoise flag.
            return stored.getSmartPlaySwitch() == 1 && stored.getDenoiseSwitch() == 1 && RecordApi.of("sg-detail").get(recordId).denoise;
        });
        click(activity, R.id.btn_check_ai);
        dialog = ((AiManagerDialog) activity.getSupportFragmentManager().findFragmentByTag("shorthand.view.AiManagerDialog")).getView();
        // reopened, the dialog shows the switches as stored
        assertTrue(((Switch) dialog.findViewById(R.id.switch_smart_play)).isChecked());
        assertTrue(((Switch) dialog.findViewById(R.id.switch_noise_reduce)).isChecked());
        ((Switch) dialog.findViewById(R.id.switch_speak)).setChecked(true);
        // The speaker model switch stores a recommended speaker count of 1 on the record.
        waitFor("speaker model", () -> db.recordDao().getRecordByRemoteId("sg-detail", 34L).getRecommendedSpeakerCnt() == 1);

        // Smart play skips the silence between 2 s and 3.5 s.
        drag(bar, 70);
        // 70 is 2800 ms, inside the 2000–3500 ms gap, so smart play jumps to 3500 ms, where the
        // last sentence starts.
        waitFor("skipped", () -> Integer.valueOf(3500).equals(viewModel.getCurPosition().getValue()));

        // Reopened, the dialog shows the speaker model on; Smooth text drops the standalone
        // Mandarin and English fillers on the screen and the cloud, keeps 金额 and counts anew.
        click(activity, R.id.btn_check_ai);
        dialog = ((AiManagerDialog) activity.getSupportFragmentManager().findFragmentByTag("shorthand.view.AiManagerDialog")).getView();
        assertTrue(((Switch) dialog.findViewById(R.id.switch_speak)).isChecked());
        // The smooth button in the reopened dialog.
        dialog.findViewById(R.id.btn_smooth).performClick();
        View list = activity.findViewById(R.id.rv_shorthand_fulltext);
        waitFor("smoothed", () -> textOf(list).contains("预算金额不变。let us start.") && !textOf(list).contains("嗯")
                && RecordApi.of("sg-detail").get(recordId).content.contains("\"预算金额不变。let us start.\""));
        // the header counts the smoothed text without a reopen
        waitFor("word count", () -> activity.findViewById(R.id.tv_fulltext_word_count).isShown()
                && activity.getString(R.string.shorthand_text_num, 50).equals(((TextView) activity.findViewById(R.id.tv_fulltext_word_count)).getText().toString()));
    }

    @Test
    public void afterALongPressOnTheBarPlaybackStillMovesIt() throws Exception {
        Session session = session(36L);
        session.setDuration(4000);
        db.sessionDao().addNew(session);
        ShorthandDetailActivity activity = open(session);
        View list = activity.findViewById(R.id.rv_shorthand_fulltext);
        waitFor(() -> textOf(list).contains("the plan for today"));
        RecordProgressBar bar = activity.findViewById(R.id.seekbar_play_record);
        long now = SystemClock.uptimeMillis();
        // A press at x = 10 in the vertical middle of the bar, released 300 ms later, with the
        // looper run in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, bar.getHeight() / 2f, 0));

        // Setting 2000 of the 4000 ms must move the bar to half its max, which shows the press
        // left nothing that blocks playback updates.
        ViewModelProviders.of(activity).get(ShorthandDetailViewModel.class).getCurPosition().setValue(2000);
        assertEquals(bar.getMax() / 2, bar.getProgress());
    }

    /** Drags the progress bar to percent of its length and lets go. */
    private static void drag(RecordProgressBar bar, int percent) {
        // The percent is passed straight to setProgress, then onStopTrackingTouch follows as a
        // lifted finger would.
        bar.setProgress(percent);
        bar.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView rowWith(View view, String part) {
        // Depth-first search that returns the first TextView whose text contains part, or null. An
        // EditText matches too, since it is a TextView.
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
