package com.evrovan.teemo.translatepen.business.shorthand.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;

import app.audio.files.AudioFileHelper;
import app.engine.DefaultEngineFactory;
import app.engine.RecordingProxy;
import app.phone.longrecord.PhoneLongRecordingHandler;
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
import com.evrovan.text.R;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import start.AppStart;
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
        DefaultEngineFactory.factory = new SpeechProxyFactory(new SpeechEngineFactory());
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        // the shared click throttle keeps its time across tests while the clock starts anew
        ThrottledClickListener.lastClickTime = 0L;
        short[] audio = DefaultVoiceDetectorFactoryTest.pcm(300, 900, 800, 900, 1200, 3000);
        int[] pos = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++, pos[0]++) {
                    data[offset + i] = pos[0] < audio.length ? audio[pos[0]] : 0;
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        AppStart.stopServer(server);
    }

    static void run(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Starts a phone recording the way the home list's record card does and records for a while. */
    LongRecordingActivity record() throws Exception {
        RecordingProxy.INSTANCE.initialize();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingProxy.INSTANCE.launchPhoneRecording(home, false, false);
        LongRecordingActivity activity = Robolectric.buildActivity(LongRecordingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        run(600);
        activity.findViewById(R.id.btn_record).performClick();
        run(4000);
        return activity;
    }

    @Test
    public void recordPauseResumeAndSaveAllKeepsOneSessionWithAudioAndText() throws Exception {
        int before = MyDatabase.getInstance(app).sessionDao().getAllSession("sg-rec").size();
        LongRecordingActivity activity = record();
        activity.findViewById(R.id.btn_record).performClick();
        run(800);
        activity.findViewById(R.id.btn_record).performClick();
        run(1500);
        activity.findViewById(R.id.btn_stop_record).performClick();
        run(3000);
        assertEquals(before + 1, MyDatabase.getInstance(app).sessionDao().getAllSession("sg-rec").size());
        Session session = MyDatabase.getInstance(app).sessionDao().getSessionByRId("sg-rec",
                PhoneLongRecordingHandler.INSTANCE.getLatestSessionId());
        assertEquals(SyncStatus.Finish, session.getSyncStatus());
        // the home list's query shows it at once
        assertEquals(session.getRemoteId(), MyDatabase.getInstance(app).sessionDao()
                .getSessionsUseLimitOrderByUpdateTime("sg-rec", 1).get(0).getRemoteId());
        assertTrue(session.getDuration() > 0);
        assertTrue(AudioFileHelper.INSTANCE.findPlayableFile("sg-rec", session.getRemoteId()).length() > 0);
        List<Sentence> sentences =
                MyDatabase.getInstance(app).sentenceDao().getSentencesBySessionId("sg-rec", session.getRemoteId());
        assertTrue(sentences.size() >= 2);
        for (Sentence sentence : sentences) {
            assertTrue(sentence.getContent(), sentence.getContent().matches("voice\\d+"));
            assertTrue(sentence.getStartAt() >= 0 && sentence.getEndAt() >= sentence.getStartAt());
        }
    }

    @Test
    public void deleteOnTheSaveDialogLeavesNothing() throws Exception {
        LongRecordingActivity activity = record();
        long sessionId = PhoneLongRecordingHandler.INSTANCE.getLatestSessionId();
        activity.onBackPressed();
        run(500);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(SaveRecordDialog.class.getName());
        dialog.getView().findViewById(R.id.btn_delete_record).performClick();
        run(3000);
        Session session = MyDatabase.getInstance(app).sessionDao().getSessionByRId("sg-rec", sessionId);
        assertEquals(SyncStatus.Delete, session.getSyncStatus());
        assertTrue(MyDatabase.getInstance(app).sentenceDao().getSentencesBySessionId("sg-rec", sessionId).isEmpty());
        assertFalse(AudioFileHelper.INSTANCE.findPlayableFile("sg-rec", sessionId).exists());
    }

    @Test
    public void anInterruptedRecordingIsClosedAtStart() throws Exception {
        Session session = new Session("device", 42L, "0000000000000002", SessionType.Shorthand, "cut off");
        session.setUserId("sg-rec");
        session.setSyncStatus(SyncStatus.Recording);
        session.setRecordType(RecordType.Phone);
        MyDatabase.getInstance(app).sessionDao().addNew(session);
        Files.write(AudioFileHelper.INSTANCE.getWavFile("sg-rec", 42L).toPath(), new byte[44 + 32000]);
        int[] repaired = {0};
        RecordingProxy.INSTANCE.fixInterruptedPhoneRecording(() -> {
            repaired[0]++;
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && repaired[0] == 0; i++) {
            run(20);
        }
        assertEquals(1, repaired[0]);
        assertEquals(SyncStatus.Finish, MyDatabase.getInstance(app).sessionDao().getSessionByRId("sg-rec", 42L).getSyncStatus());
    }
}
