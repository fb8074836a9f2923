/*
 * Runs RecordSyncManager and TransferCenter against the local test server, whose RecordApi keeps
 * records and uploaded objects per sgId. phoneSession seeds a finished session, one sentence and
 * an audio file for a user, and syncAndWait runs trySync and waits for its result. One test checks
 * that a session goes up and, after clean wipes the user's rows, comes back with its title, record
 * id and sentence. Another checks that uploading a temporarily kept record moves it to member
 * storage, and a third that the audio bytes go up and come back through the transfer controllers.
 */
package app.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.audio.files.AudioFileHelper;
import app.provider.AppProvider;
import app.session.dao.StorageStatus;
import app.session.dao.SyncStatus;
import app.transfer.TransferCenter;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Record;
import com.evrovan.dictation.database.room.RecordStorageType;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.User;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;
import stubserver.RecordApi;
import stubserver.StubServer;

/** Record sync with the stand-in backend: a phone session goes up with its audio and comes back into a clean database. */
@RunWith(RobolectricTestRunner.class)
public class RecordSyncManagerTest {
    /**
     * One server serves the whole class, while the app and the database are fetched again before
     * each test.
     */
    private static StubServer server;
    private Application app;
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
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        AppStart.startSyncDone();
        AppProvider.getInstance().injectApplication(app);
        db = MyDatabase.getInstance(app);
    }

    private Session phoneSession(String sgId, long remoteId, byte[] audio) throws Exception {
        AppProvider.getInstance().updateUserInfo(sgId, sgId);
        Session session = new Session("phone");
        session.setRemoteId(remoteId);
        session.setTitle("weekly meeting");
        session.setUserId(sgId);
        session.setSyncStatus(SyncStatus.Finish);
        db.sessionDao().addNew(session);
        // The sentence runs from 0 to 1500 ms, and the 1500 is checked as getEndAt after the round
        // trip.
        Sentence sentence = new Sentence("phone", remoteId, 0, 0L, 1500L, "hello cloud");
        sentence.setUserId(sgId);
        db.sentenceDao().addNew(sentence);
        // The audio goes to the wav origin file for this user and remote id; the audio test
        // expects these bytes on the server.
        Files.write(AudioFileHelper.INSTANCE.getOriginFile(sgId, remoteId, "wav").toPath(), audio);
        return session;
    }

    private void clean(String sgId) {
        db.sessionDao().removeByUserId(sgId);
        db.recordDao().removeByUserId(sgId);
        db.sentenceDao().removeByUserId(sgId);
        // Only the wav for remote id 7001 is removed, which is the id the round-trip tests use.
        AudioFileHelper.INSTANCE.getOriginFile(sgId, 7001L, "wav").delete();
    }

    private static void syncAndWait(RecordSyncManager manager) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean ok = new AtomicBoolean();
        manager.trySync(result -> {
            ok.set(result);
            done.countDown();
            return Unit.INSTANCE;
        });
        // Twenty seconds is the limit; a false result means trySync finished but the record list
        // did not come back.
        assertTrue("sync did not finish", done.await(20, TimeUnit.SECONDS));
        assertTrue("record list did not come back", ok.get());
    }

    @Test
    public void sessionSyncsUpAndComesBackIntoCleanDatabase() throws Exception {
        String sg = "sg-sync";
        phoneSession(sg, 7001L, new byte[]{1, 2, 3, 4});
        RecordSyncManager manager = RecordSyncManager.getInstance();
        syncAndWait(manager);

        // The first record in the user's server store is the one uploaded from remote id 7001.
        RecordApi.Rec rec = RecordApi.of(sg).values().iterator().next();
        assertEquals(7001L, rec.localId);
        assertEquals("weekly meeting", rec.title);
        assertTrue(rec.content, rec.content.contains("hello cloud"));

        clean(sg);
        // With the local rows gone, this second sync has only the server's record to restore from.
        syncAndWait(manager);

        Session back = db.sessionDao().getSessionByRId(sg, 7001L);
        assertNotNull("session not restored", back);
        assertEquals("weekly meeting", back.getTitle());
        // The restored record keeps the id that the server gave the upload.
        assertEquals(rec.id, db.recordDao().getRecordByRemoteId(sg, 7001L).getRecordId());
        List<Sentence> sentences = db.sentenceDao().getSentencesBySessionId(sg, 7001L);
        assertEquals(1, sentences.size());
        assertEquals("hello cloud", sentences.get(0).getContent());
        assertEquals(1500L, sentences.get(0).getEndAt());
    }

    @Test
    public void uploadingASessionKeptForAWhileRestoresItIntoMemberStorage() throws Exception {
        String sg = "sg-restore";
        AppProvider.getInstance().updateUserInfo(sg, sg);
        Record record = new Record("phone", 7002L, AppStart.cloudRecord(7002L, "weekly meeting"));
        record.setUserId(sg);
        // The record starts as RST_TEMP, and the upload is expected to turn it into RST_MEMBER.
        record.setStorageType(RecordStorageType.RST_TEMP.name());
        db.recordDao().addNew(record);
        phoneSession(sg, 7002L, new byte[]{1, 2, 3, 4});

        RecordSyncManager.getInstance().upload(7002L);
        // The upload finishes later, so the test waits until the session's storage status becomes
        // Member.
        AppStart.waitFor(() -> db.sessionDao().getSessionByRId(sg, 7002L).getStorageStatus() == StorageStatus.Member);
        assertEquals(RecordStorageType.RST_MEMBER.name(), db.recordDao().getRecordByRemoteId(sg, 7002L).getStorageType());
    }

    @Test
    public void audioUploadsAndDownloadsThroughTransferCenter() throws Exception {
        String sg = "sg-audio";
        byte[] audio = new byte[4096];
        // i * 7 cast to a byte gives a varied pattern, so a truncated or reordered copy would not
        // match.
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) (i * 7);
        phoneSession(sg, 7001L, audio);
        User user = new User(sg);
        // A logged-in user row is stored before TransferCenter.load runs.
        user.setLogin(1);
        db.userDao().addNew(user);
        TransferCenter center = TransferCenter.getInstance(app);
        center.load();
        // Runs up to 50 rounds 100 ms apart, idling the main looper each round, until the upload
        // controller exists.
        for (int i = 0; i < 50 && center.findController("upload-to-cloud-controller") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(center.findController("download-from-cloud-controller"));
        assertNotNull(center.findController("upload-to-cloud-controller"));

        RecordSyncManager manager = RecordSyncManager.getInstance();
        syncAndWait(manager);
        String key = RecordApi.of(sg).values().iterator().next().objectKey;
        // The server stores the uploaded bytes under the record's objectKey.
        assertArrayEquals(audio, RecordApi.objects.get(key));

        clean(sg);
        syncAndWait(manager);
        // The downloaded copy is looked for under the mp3 origin path, not under the wav path that
        // was uploaded.
        File downloaded = AudioFileHelper.INSTANCE.getOriginFile(sg, 7001L, "mp3");
        // Waits up to about five seconds for the file to reach its full length before comparing
        // the bytes.
        for (int i = 0; i < 50 && downloaded.length() < audio.length; i++) Thread.sleep(100);
        assertArrayEquals(audio, Files.readAllBytes(downloaded.toPath()));
        center.clear();
    }
}
