package com.evrovan.teemo.translatepen.business.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.kv.manager.SKVManager;
import app.provider.AppProvider;
import app.search.fts.FtsManager;
import app.session.dao.SyncStatus;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.teemo.translatepen.business.search.fts.FtsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The search screen's model: the user's sessions are indexed, and a word of a transcript finds its session. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static Session session(long remoteId, String title) {
        Session s = new Session("phone", remoteId);
        s.setType(SessionType.Shorthand);
        s.setTitle(title);
        s.setSyncStatus(SyncStatus.Synchronized);
        s.setUserId("sg1");
        s.setUpdatedAt(remoteId);
        s.setId("sg1" + remoteId);
        return s;
    }

    @Test
    public void aWordOfTheTranscriptFindsItsSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.getInstance().injectApplication(app);
        SKVManager.Builder builder = SKVManager.Builder.Companion.getInstance();
        builder.injectContext(app);
        builder.setSpMigrationArguments(Collections.<String>emptyList());
        builder.build();
        AppProvider.getInstance().updateUserInfo("sg1", "sg1");
        MyDatabase db = MyDatabase.getInstance(app);
        db.sessionDao().addNew(session(1001L, "Monday standup"));
        db.sessionDao().addNew(session(1002L, "Lecture notes"));
        Sentence sentence = new Sentence("phone", 1002L, 1, 0L, 900L, "entropy always grows");
        sentence.setUserId("sg1");
        db.sentenceDao().addNew(sentence);

        AtomicInteger init = new AtomicInteger(-1);
        FtsManager.Companion.getInstance().setFtsManagerResultCallback(init::set);
        FtsManager.Companion.getInstance().init();
        assertEquals(0, (int) await(() -> init.get() < 0 ? null : init.get()));

        SearchViewModel model = new SearchViewModel(app);
        model.search("entropy");
        ArrayList<Pair<Session, FtsEntity>> found = await(() -> model.searchResult().getValue());
        assertEquals(1, found.size());
        assertEquals("Lecture notes", found.get(0).getFirst().getTitle());

        model.search("holiday");
        assertTrue(await(() -> model.searchResult().getValue() == found ? null : model.searchResult().getValue()).isEmpty());
        assertTrue(model.emptyState().getValue());
    }
}
