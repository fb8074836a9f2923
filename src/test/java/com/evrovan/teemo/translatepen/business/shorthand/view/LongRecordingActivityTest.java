/*
 * Drives a phone recording end to end under Robolectric. setUp starts the speech server and an
 * online app, installs the speech engine factory, grants the microphone permission and feeds
 * ShadowAudioRecord a synthetic PCM buffer whose reads are paced to the wall clock. open()
 * launches the recording screen through RecordingProxy, and record() also presses record. Both
 * advance the main looper with run(), which samples the wave view's next bar height into the
 * static waveHeights set. The tests then pause, resume, stop or back out, and check the database
 * session, sentences and audio file, the transcription of failed stretches on the detail screen,
 * the language list, deletion from the save dialog and the repair of a session left recording.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;
import android.support.v4.app.Fragment;

import app.audio.files.AudioFileHelper;
import app.engine.DefaultEngineFactory;
import app.engine.RecordingProxy;
import app.manager.DenoiseHelper;
import app.pay.model.DataRepository;
import app.phone.longrecord.PhoneLongRecordingHandler;
import app.phone.longrecord.RecordServiceManager;
import app.provider.AppProvider;
import app.session.dao.RecordType;
import app.session.dao.SyncStatus;
import app.speech.SpeechEngineFactory;
import app.speech.SpeechProxyFactory;
import app.ui.listener.ThrottledClickListener;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.speech.vad.DefaultVoiceDetectorFactoryTest;
import com.evrovan.teemo.translatepen.business.pay.LanguageSelectActivity;
import com.evrovan.text.R;
import com.evrovan.text.business.main.MainActivity;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import start.AppStart;
import stubserver.SpeechApi;
import stubserver.StubServer;

/**
 * A phone recording through the recording screen, its engine and the save dialog: microphone PCM
 * (voiced bursts and silence) recognised by the stand-in speech server.
 */
@RunWith(RobolectricTestRunner.class)
public class LongRecordingActivityTest {
    StubServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        app = AppStart.online();
        AppProvider.getInstance().setSgId("sg-rec");
        // The static factory is replaced on every setUp, so each test records through
        // SpeechProxyFactory wrapping SpeechEngineFactory.
        DefaultEngineFactory.factory = new SpeechProxyFactory(new SpeechEngineFactory());
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        // the shared click throttle keeps its time across tests while the clock starts anew
        ThrottledClickListener.lastClickTime = 0L;
        // Both fields are static, so they are cleared here; otherwise heights and a view from the
        // previous test would leak into this one.
        waveHeights.clear();
        wave = null;
        // two words, then one spoken on through the pause and the stop
        short[] audio = DefaultVoiceDetectorFactoryTest.pcm(300, 900, 800, 900, 60000);
        // A one-element array lets the anonymous source advance the read position across calls. It
        // keeps counting past the end of the buffer.
        int[] pos = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    // Paces each read to real time at size/32 ms, so a request for 3200 shorts
                    // sleeps 100 ms, which is 32 samples per millisecond of wall time.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    // An interrupted read reports 0 samples and leaves pos where it was.
                    return 0;
                }
                for (int i = 0; i < size; i++, pos[0]++) {
                    // Past the end of the buffer the source supplies zeros, so the microphone goes
                    // silent instead of failing. Every call fills and reports the full size
                    // requested.
                    data[offset + i] = pos[0] < audio.length ? audio[pos[0]] : 0;
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // Removing the source keeps a later test from reading this test's buffer.
        ShadowAudioRecord.clearSource();
        AppStart.stopServer(server);
    }

    /** The heights the recording wave was given to draw next, as the main looper ran. */
    static final Set<Object> waveHeights = new HashSet<>();
    /**
     * The RecordingWave that run() samples. It stays null in tests that only call open(), so those
     * sample no heights.
     */
    static View wave;

    /**
     * Runs about ms of wall time in 20 ms steps. Each step advances the main looper's clock by 20
     * ms and sleeps 20 ms so that audio reads and server calls on other threads can progress. When
     * wave is set, it reads the private nextItemHeight by reflection. Because waveHeights is a
     * set, its size counts distinct heights.
     */
    static void run(long ms) throws Exception {
        Field next = RecordingWave.class.getDeclaredField("nextItemHeight");
        next.setAccessible(true);
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            if (wave != null) waveHeights.add(next.get(wave));
        }
    }

    /** Opens the recording screen the way the home list's record card does. */
    LongRecordingActivity open() throws Exception {
        // one engine listener, as after the app's start (the recording handler outlives each test's app)
        RecordServiceManager.getInstance(app).listeners.clear();
        // launchPhoneRecording only starts an intent from the throwaway home activity. The test
        // takes that intent with getNextStartedActivity and builds the recording screen from it.
        RecordingProxy.INSTANCE.initialize();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingProxy.INSTANCE.launchPhoneRecording(home, false, false);
        LongRecordingActivity activity = Robolectric.buildActivity(LongRecordingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // 600 ms lets the screen's startup work come through before any click.
        run(600);
        return activity;
    }

    /** Starts a phone recording the way the home list's record card does and records for a while. */
    LongRecordingActivity record() throws Exception {
        LongRecordingActivity activity = open();
        wave = activity.findViewById(R.id.wave_recording);
        // The first click starts recording. The 4 s run lets the paced source deliver about 128000
        // samples at 32 per millisecond.
        activity.findViewById(R.id.btn_record).performClick();
        run(4000);
        return activity;
    }

    @Test
    public void recordPauseResumeAndSaveAllKeepsOneSessionWithAudioAndText() throws Exception {
        // Counted beforehand, so the later assertion checks that exactly one session was added.
        int before = MyDatabase.getInstance(app).sessionDao().getAllSession("sg-rec").size();
        LongRecordingActivity activity = record();
        // Clicking record again pauses, and the next click resumes, each followed by a run so the
        // audio thread moves on.
        activity.findViewById(R.id.btn_record).performClick();
        run(800);
        activity.findViewById(R.id.btn_record).performClick();
        run(1500);
        activity.findViewById(R.id.btn_stop_record).performClick();
        run(3000);
        // the wave followed the voice and the silence
        assertTrue(waveHeights.toString(), waveHeights.size() > 2);
        assertEquals(before + 1, MyDatabase.getInstance(app).sessionDao().getAllSession("sg-rec").size());
        Session session = MyDatabase.getInstance(app).sessionDao().getSessionByRId("sg-rec",
                PhoneLongRecordingHandler.INSTANCE.getLatestSessionId());
        assertEquals(SyncStatus.Finish, session.getSyncStatus());
        // the home list's query shows it at once
        assertEquals(session.getRemoteId(), MyDatabase.getInstance(app).sessionDao()
                .getSessionsUseLimitOrderByUpdateTime("sg-rec", 1).get(0).getRemoteId());
        // the audio is on the phone
        assertEquals(1, session.getLocalStatus());
        assertTrue(session.getDuration() > 0);
        assertTrue(AudioFileHelper.INSTANCE.findPlayableFile("sg-rec", session.getRemoteId()).length() > 0);
        // the live sentences only, the last one the word spoken at the stop
        List<Sentence> sentences =
                MyDatabase.getInstance(app).sentenceDao().getSentencesBySessionId("sg-rec", session.getRemoteId());
        long lastLiveEnd = 0;
        for (Sentence sentence : sentences) {
            assertTrue(sentence.getContent(), sentence.getContent().matches("voice\\d+"));
            assertTrue(sentence.getStartAt() >= 0 && sentence.getEndAt() >= sentence.getStartAt());
            lastLiveEnd = Math.max(lastLiveEnd, sentence.getEndAt());
        }
        // The last live sentence must end within 500 ms of the duration. For example, a duration
        // of 6200 needs an end above 5700, which shows the word spoken at the stop was kept.
        assertTrue(lastLiveEnd + " of " + session.getDuration(), lastLiveEnd > session.getDuration() - 500);
        // saving went back to the home list
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("phone_record", next.getStringExtra("from"));
    }

    @Test
    public void stretchesTheLiveEngineLostAreTranscribedOnceOnTheOpenDetailScreen() throws Exception {
        // signed in: the detail screen reads the user's sessions
        AppProvider.getInstance().updateUserInfo("sg-rec", "sg-rec");
        LongRecordingActivity activity = open();
        activity.findViewById(R.id.btn_record).performClick();
        long id = PhoneLongRecordingHandler.INSTANCE.getLatestSessionId();
        // Waits for the live engine's first sentence before breaking the server, so the first
        // stretch has text and only later uploads fail.
        AppStart.waitFor(() -> !MyDatabase.getInstance(app).sentenceDao().getSentencesBySessionId("sg-rec", id).isEmpty());
        // the speech server fails the uploads of the later stretches
        SpeechApi.of(server).failWith = 500;
        run(3000);
        activity.findViewById(R.id.btn_stop_record).performClick();
        run(3000);
        Session session = MyDatabase.getInstance(app).sessionDao().getSessionByRId("sg-rec", id);
        // made on the main thread at start, as the main screen does
        DenoiseHelper.Companion.getInstance();
        ShorthandDetailActivity detail = Robolectric.buildActivity(ShorthandDetailActivity.class,
                ShorthandDetailActivity.Companion.createIntent(app, session)).setup().get();
        // At first the page holds just one voiceN word from the live engine.
        AppStart.waitFor("live text", () -> page(detail).matches("voice\\d+"));
        // Gives the screen time to settle before the transcription button is pressed.
        run(2000);
        detail.findViewById(R.id.btn_start_trans).performClick();
        // the second and the last stretch, lost, come once each beside the live text
        AppStart.waitFor("free transcription", () -> page(detail).matches("voice\\d+(word\\d+){2}"));
    }

    /** The text of the detail screen's first page. */
    static String page(Activity detail) {
        ViewGroup list = detail.findViewById(R.id.rv_shorthand_fulltext);
        // Child 1 of the list holds the page's text. A missing list or fewer than two children
        // yields an empty string, which never matches the waits' patterns.
        return list == null || list.getChildCount() < 2 ? "" : ((TextView) list.getChildAt(1)).getText().toString();
    }

    @Test
    public void theLanguageChoiceOffersTheConfiguredLanguages() throws Exception {
        LongRecordingActivity activity = open();
        activity.findViewById(R.id.fl_select_language).performClick();
        // The click only records an intent. The language screen is built from it after the config
        // has loaded.
        Intent choose = shadowOf(activity).getNextStartedActivity();
        // the app's start loads the language config on its own thread
        AppStart.waitFor(() -> DataRepository.INSTANCE.getLanguageList().size() > 1);
        ListView list = Robolectric.buildActivity(LanguageSelectActivity.class, choose).setup().get().findViewById(R.id.lv_language);
        // Four entries in the adapter, with the one at index 1 checked by its label.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("English (US)", list.getAdapter().getItem(1));
    }

    @Test
    public void deleteOnTheSaveDialogLeavesNothing() throws Exception {
        LongRecordingActivity activity = record();
        long sessionId = PhoneLongRecordingHandler.INSTANCE.getLatestSessionId();
        // Back while recording brings up SaveRecordDialog, found by its class-name tag once the
        // looper has run.
        activity.onBackPressed();
        run(500);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(SaveRecordDialog.class.getName());
        dialog.getView().findViewById(R.id.btn_delete_record).performClick();
        run(3000);
        Session session = MyDatabase.getInstance(app).sessionDao().getSessionByRId("sg-rec", sessionId);
        // Deleting marks the session Delete rather than removing its row, and removes its
        // sentences and playable audio.
        assertEquals(SyncStatus.Delete, session.getSyncStatus());
        assertTrue(MyDatabase.getInstance(app).sentenceDao().getSentencesBySessionId("sg-rec", sessionId).isEmpty());
        assertFalse(AudioFileHelper.INSTANCE.findPlayableFile("sg-rec", sessionId).exists());
    }

    @Test
    public void anInterruptedRecordingIsClosedAtStart() throws Exception {
        // A session stored with remote id 42 in SyncStatus.Recording, as an interrupted recording
        // leaves it, with its own WAV file below.
        Session session = new Session("device", 42L, "0000000000000002", SessionType.Shorthand, "cut off");
        session.setUserId("sg-rec");
        session.setSyncStatus(SyncStatus.Recording);
        session.setRecordType(RecordType.Phone);
        MyDatabase.getInstance(app).sessionDao().addNew(session);
        // The file is 44 bytes followed by 32000 more, all zero.
        Files.write(AudioFileHelper.INSTANCE.getWavFile("sg-rec", 42L).toPath(), new byte[44 + 32000]);
        // A counter array lets the lambda count callback calls.
        int[] repaired = {0};
        RecordingProxy.INSTANCE.fixInterruptedPhoneRecording(() -> {
            repaired[0]++;
            return Unit.INSTANCE;
        });
        // Polls at most 100 times through run(20), roughly 2 s, and stops as soon as the callback
        // has run.
        for (int i = 0; i < 100 && repaired[0] == 0; i++) {
            run(20);
        }
        // The callback ran exactly once, and the session was moved to Finish.
        assertEquals(1, repaired[0]);
        assertEquals(SyncStatus.Finish, MyDatabase.getInstance(app).sessionDao().getSessionByRId("sg-rec", 42L).getSyncStatus());
    }
}
