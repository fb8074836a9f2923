/*
 * Tests the Room DAOs through the MyDatabase singleton. The session helper fixes type, record
 * type, transfer status and a two-item thumbnail list, and varies user, remote id, title, sync
 * status and update time. Each test uses its own user ids, so rows from other tests do not change
 * its counts. The last test writes an older-schema database file, forces a new singleton to open
 * it and restores the previous singleton afterwards.
 */
package app.session.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Record;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.dictation.database.room.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The app's database, opened through MyDatabase.getInstance as the application does. */
@RunWith(RobolectricTestRunner.class)
public class SessionDatabaseTest {

    private static Session session(String userId, long remoteId, String title, SyncStatus status, long updatedAt) {
        Session s = new Session("dev", remoteId);
        s.setUserId(userId);
        // The row id is the user id followed by the remote id, e.g. "u1" + 7 → "u17".
        s.setId(userId + remoteId);
        s.setType(SessionType.Shorthand);
        s.setTitle(title);
        s.setSyncStatus(status);
        s.setUpdatedAt(updatedAt);
        s.setRecordType(RecordType.Meeting);
        s.setTransferStatus(TransferStatus2.Transferred);
        s.setThumbnail(Arrays.asList("a.png", "b.png"));
        return s;
    }

    @Test
    public void sessionWithSentencesAndRecordRoundTripsAndFeedsListAndDetail() {
        Context context = RuntimeEnvironment.getApplication();
        MyDatabase db = MyDatabase.getInstance(context);
        db.userDao().addNew(new User("u1", "", "tok", "", "Ann", "", 0, "", "", "sg1", "", "", 1, null, 0L, 1, "union"));
        // The login user is found, and its pstSgid is "sg1".
        assertEquals("sg1", db.userDao().getLoginUser().getPstSgid());

        db.sessionDao().addNew(session("u1", 7L, "Standup", SyncStatus.Synchronized, 100L));
        db.sessionDao().addNew(session("u1", 8L, "Lecture", SyncStatus.Finish, 200L));
        db.sessionDao().addNew(session("u1", 9L, "Gone", SyncStatus.Delete, 300L));
        Sentence first = new Sentence("dev", 7L, 1, 0L, 900L, "hello there");
        first.setUserId("u1");
        Sentence second = new Sentence("dev", 7L, 1, 1000L, 1800L, "second line");
        second.setUserId("u1");
        // The sentences are inserted out of order, so the ordered read below shows sorting by
        // start time (0 before 1000).
        db.sentenceDao().addAllNew(Arrays.asList(second, first));
        Record record = new Record("dev", 7L, "rec-7");
        record.setUserId("u1");
        record.setId("u17");
        db.recordDao().addNew(record);

        // detail screen: the session, its sentences in time order, its cloud record
        Session read = db.sessionDao().getSessionByRId("u1", 7L);
        assertEquals("Standup", read.getTitle());
        assertEquals(RecordType.Meeting, read.getRecordType());
        assertEquals(TransferStatus2.Transferred, read.getTransferStatus());
        assertEquals(Arrays.asList("a.png", "b.png"), read.getThumbnail());
        List<Sentence> sentences = db.sentenceDao().getSentencesBySessionId("u1", 7L);
        assertEquals("hello there", sentences.get(0).getContent());
        assertEquals("second line", sentences.get(1).getContent());
        // The record is found by the user and the session's remote id.
        assertEquals("rec-7", db.recordDao().getRecordByRemoteId("u1", 7L).getRecordId());

        // list screen: newest first, deleted sessions not shown
        List<Session> list = db.sessionDao().getSessionsUseLimitOrderByUpdateTime("u1", 10);
        // "Gone" is marked Delete and is left out. "Lecture" comes first because its update time
        // of 200 is newer than Standup's 100.
        assertEquals(2, list.size());
        assertEquals("Lecture", list.get(0).getTitle());
        assertEquals(2, db.sessionDao().getSessionCount("u1"));

        // The title update also sets the update time to 400, which makes session 7 the newest, as
        // the limit-1 query then shows.
        db.sessionDao().updateTitle("u1", 7L, "Daily standup", 400L);
        assertEquals("Daily standup", db.sessionDao().getSessionByRId("u1", 7L).getTitle());
        assertEquals(7L, db.sessionDao().getSessionsUseLimitOrderByUpdateTime("u1", 1).get(0).getRemoteId());
    }

    @Test
    public void markedDeletedSessionsAreRemovedAndRemoveDropsOne() {
        MyDatabase db = MyDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.sessionDao().addNew(session("u2", 1L, "keep", SyncStatus.Synchronized, 1L));
        db.sessionDao().addNew(session("u2", 2L, "marked", SyncStatus.Synchronized, 2L));
        // Marking a session deleted hides it from the count (2 rows, count 1), but the row stays
        // until removeDeletedSession.
        db.sessionDao().updateSyncState("u2", 2L, SyncStatus.Delete);
        assertEquals(1, db.sessionDao().getSessionCount("u2"));

        db.sessionDao().removeDeletedSession("u2");
        assertNull(db.sessionDao().getSessionByRId("u2", 2L));
        Session kept = db.sessionDao().getSessionByRId("u2", 1L);
        assertNotNull(kept);

        db.sessionDao().remove(kept);
        assertNull(db.sessionDao().getSessionByRId("u2", 1L));
        // With both rows gone, the user's record list is empty.
        assertTrue(db.sessionDao().getAllRecordList("u2").isEmpty());
    }

    @Test
    public void anUpdateOverAnOlderSchemaOpensTheDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The private singleton is read through reflection so it can be put back at the end.
        Field instance = MyDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        MyDatabase running = (MyDatabase) instance.get(null);
        // the database on disk as the version before left it
        File file = context.getDatabasePath("dictation.db");
        file.getParentFile().mkdirs();
        // Writes a database file with a one-column Session table and schema version 42, which
        // getInstance must still open.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE IF NOT EXISTS Session (id TEXT)");
        old.setVersion(42);
        old.close();
        // a fresh start of the updated app
        instance.set(null, null);
        MyDatabase db = MyDatabase.getInstance(context);
        db.sessionDao().addNew(session("u3", 1L, "after update", SyncStatus.Synchronized, 1L));
        assertEquals("after update", db.sessionDao().getSessionByRId("u3", 1L).getTitle());
        // The new database is closed and the previous singleton restored, so later tests keep
        // using it.
        if (running != null) {
            db.close();
            instance.set(null, running);
        }
    }
}
