/*
 * One test stores session 42 for user "sg1", with a title and one sentence, in the Room database.
 * It builds the session's search text with SearchManager, indexes it through FtsUtil and runs
 * keyword searches. Hits return the stored id. After deletion neither lookup by id nor search
 * finds the entry.
 */
package app.search.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.provider.AppProvider;

import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.teemo.translatepen.business.search.fts.FtsEntity;
import com.evrovan.teemo.translatepen.business.search.fts.FtsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Search over titles and transcripts: the index is fed the way FtsTokenizeAsyncTask feeds it. */
@RunWith(RobolectricTestRunner.class)
public class FullTextSearchTest {

    @Test
    public void keywordFindsSessionByTranscriptOrTitleAndMissesOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        // The injected application and user let code reached through AppProvider find the context
        // and the user "sg1" that the session belongs to.
        AppProvider.getInstance().injectApplication(app);
        AppProvider.getInstance().updateUserInfo("u1", "sg1");
        MyDatabase db = MyDatabase.getInstance(app);
        Session session = new Session("dev", 42L);
        session.setUserId("sg1");
        session.setTitle("Weekly meeting");
        db.sessionDao().addNew(session);
        Sentence sentence = new Sentence("dev", 42L, 1, 0L, 900L, "我们讨论了预算");
        sentence.setUserId("sg1");
        db.sentenceDao().addNew(sentence);

        // The index is set up from a "dict" directory under filesDir and reports 0 here.
        assertEquals(0, FtsUtil.initFts3(new File(app.getFilesDir(), "dict").getAbsolutePath()));
        String content = new SearchManager().buildSearchContent(session);
        // The search content is the sentence text alone. The title goes into the index as a
        // separate field.
        assertEquals("我们讨论了预算", content);
        FtsUtil.insertList2FtsTable(new ArrayList<>(Arrays.asList(
                new FtsEntity("42", session.getTitle(), content, "", "", "1", "0"))));

        ArrayList<FtsEntity> hit = FtsUtil.searchFtsEntitiesByKeyword("讨论");
        assertEquals(1, hit.size());
        assertEquals("42", hit.get(0).getId());
        // "meet" matches the title "Weekly meeting", while the reversed characters and "holiday"
        // find nothing. So a hit needs the word's characters in order; the case of the title does
        // not matter.
        assertEquals("42", FtsUtil.searchFtsEntitiesByKeyword("meet").get(0).getId());
        assertTrue(FtsUtil.searchFtsEntitiesByKeyword("论讨").isEmpty());
        assertTrue(FtsUtil.searchFtsEntitiesByKeyword("holiday").isEmpty());
        // Segmentation splits on the space, lowercases "Weekly" and keeps "预算" as one token.
        assertEquals(Arrays.asList("weekly", "预算"), FtsUtil.getSegmentationResult("Weekly 预算"));

        // Deleting by id reports one removed row.
        assertEquals(1, FtsUtil.deleteFtsTableById("42"));
        assertNull(FtsUtil.getFtsEntityById("42"));
        assertTrue(FtsUtil.searchFtsEntitiesByKeyword("讨论").isEmpty());
    }
}
