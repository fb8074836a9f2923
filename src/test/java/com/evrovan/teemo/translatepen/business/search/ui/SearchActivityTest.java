/*
 * Seeds two synchronized shorthand sessions for user sg1 and gives only the second one a sentence.
 * The test opens the search screen and types a word that appears only in that sentence. It then
 * checks that the result list shows just that session's title. Helpers build the sessions, read
 * titles from the laid-out list and poll until results appear.
 */
package com.evrovan.teemo.translatepen.business.search.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.provider.AppProvider;
import app.session.dao.SyncStatus;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.text.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import start.AppStart;

/** The search screen finds a session by a word of its transcript, not only of its title. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Polls up to 150 times: each round advances the main looper one second, reads the value and
     * sleeps 20 ms. It returns the first non-null value; a supplier that never yields one fails
     * with "timed out".
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The id is the user id followed by the remote id, so sg1 and 1002 give sg11002. updatedAt
     * reuses the remote id, so the two sessions get distinct times.
     */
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

    private static List<String> titles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.search_recycler_view);
        // The list is laid out on a tall 4000 px area so that all result rows are attached as
        // children before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_record_title);
            // Children without a title view are skipped, so rows of other kinds add no entries.
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void aWordOfTheTranscriptFindsItsSession() throws Exception {
        Application app = AppStart.keyValueStore();
        AppProvider.getInstance().updateUserInfo("sg1", "sg1");
        MyDatabase db = MyDatabase.getInstance(app);
        db.sessionDao().addNew(session(1001L, "Monday standup"));
        db.sessionDao().addNew(session(1002L, "Lecture notes"));
        // The sentence links to Lecture notes through device phone and remote id 1002. Its text
        // contains entropy, and neither title does.
        Sentence sentence = new Sentence("phone", 1002L, 1, 0L, 900L, "entropy always grows");
        sentence.setUserId("sg1");
        db.sentenceDao().addNew(sentence);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("entropy");
        // The supplier returns null while the list is empty, so await keeps polling until the
        // search results are bound.
        List<String> found = await(() -> {
            List<String> titles = titles(search);
            return titles.isEmpty() ? null : titles;
        });
        assertEquals(Collections.singletonList("Lecture notes"), found);
    }
}
