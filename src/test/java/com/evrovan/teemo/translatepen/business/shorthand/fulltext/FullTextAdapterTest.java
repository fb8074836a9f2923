/*
 * Builds a page of sentence spans and shows it through a FullTextAdapter in an editable
 * RecyclerView. Edits go to the EditText at adapter position 1, which holds all sentences joined
 * together. The tests check lookup by time, that an insert lands in the sentence under the cursor,
 * and the adapter's redo and undo. start runs before each test to set up the key-value store and
 * the CJK font flag that the font setup reads.
 */
package com.evrovan.teemo.translatepen.business.shorthand.fulltext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.fulltext.bean.Page;
import app.fulltext.bean.SentenceSpan;
import app.kv.manager.SKVManager;
import com.evrovan.dictation.database.room.Sentence;
import start.AppStart;

/** The transcript editor: what is typed while editing goes back into the sentences and can be taken back. */
@RunWith(RobolectricTestRunner.class)
public class FullTextAdapterTest {

    @Before
    public void start() {
        AppStart.keyValueStore();
        // FontConfig caches whether the system has a CJK font; the host has no /system/fonts.
        SKVManager.getInstance().putInt("KEY_SUPPORT_CHINESE", 0);
    }

    @Test
    public void typingWhileEditingChangesTheSentenceAndUndoRestoresIt() {
        List<SentenceSpan> spans = new ArrayList<>();
        spans.add(new SentenceSpan(new Sentence("dev", 7L, 1, 0L, 1500L, "Good morning."), 1));
        spans.add(new SentenceSpan(new Sentence("dev", 7L, 1, 1500L, 3000L, "See you."), 2));
        Page page = new Page();
        page.setData(spans);
        RecyclerView list = editableList(page);
        FullTextAdapter adapter = (FullTextAdapter) list.getAdapter();

        // 2000 ms falls inside the second span (1500 to 3000 ms), so the lookup gives index 1 and
        // the span lookup gives See you.
        assertEquals(1, adapter.findPosition(2000L));
        assertEquals("See you.", adapter.getSentenceSpanAt(2000L).getContent());
        // Position 0 is the header view set in editableList, so the page row is at adapter
        // position 1.
        EditText editText = (EditText) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Good morning.See you.", editText.getText().toString());

        // Offset 4 lies inside "Good morning.", which covers offsets 0 to 12, so the insert goes
        // right after Good and only the first span changes.
        editText.setSelection(4);
        editText.getText().insert(4, " old");
        assertEquals("Good old morning.", spans.get(0).getContent());
        assertEquals("See you.", spans.get(1).getContent());
        assertFalse(adapter.isContentEmpty());

        // The controller keeps a new edit on its redo stack: redo() takes the edit back, undo()
        // applies it again.
        assertTrue(adapter.canRedo());
        adapter.redo();
        // findSentenceById(1) reads the span with id 1, the one edited above.
        assertEquals("Good morning.", page.findSentenceById(1).getContent());
        assertTrue(adapter.canUndo());
        adapter.undo();
        assertEquals("Good old morning.", page.findSentenceById(1).getContent());
    }

    @Test
    public void typingGoesToItsOwnSentenceWhenTwoSentencesShareAnId() {
        List<SentenceSpan> spans = new ArrayList<>();
        // The second and third spans both carry id 2, so an id lookup alone cannot tell which of
        // them an edit belongs to.
        spans.add(new SentenceSpan(new Sentence("dev", 7L, 1, 0L, 1000L, "One."), 1));
        spans.add(new SentenceSpan(new Sentence("dev", 7L, 1, 1000L, 2000L, "Two."), 2));
        spans.add(new SentenceSpan(new Sentence("dev", 7L, 1, 2000L, 3000L, "Three."), 2));
        Page page = new Page();
        page.setData(spans);
        RecyclerView list = editableList(page);
        FullTextAdapter adapter = (FullTextAdapter) list.getAdapter();

        EditText editText = (EditText) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("One.Two.Three.", editText.getText().toString());
        // In "One.Two.Three.", "Three." spans offsets 8 to 13, with its period at 13, so the
        // insert yields "Three more.".
        editText.setSelection(13);
        editText.getText().insert(13, " more");
        assertEquals("Three more.", spans.get(2).getContent());
        // taking the edit back restores that sentence and leaves the other alone
        adapter.redo();
        assertEquals("Two.", spans.get(1).getContent());
        assertEquals("Three.", spans.get(2).getContent());
    }

    /** Shows the page in an editable transcript list on a new screen, laid out. */
    private static RecyclerView editableList(Page page) {
        // setupActivity runs the full lifecycle, so the activity can take a content view at once.
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        FullTextAdapter adapter = new FullTextAdapter(activity);
        // The header is set before the data, which puts the page row at position 1.
        adapter.setHeaderView(new View(activity));
        adapter.setData(Collections.singletonList(page), false);
        list.setAdapter(adapter);
        adapter.setCanEdit(true);
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // A fixed 1080x1920 measure and layout attaches the rows so that
        // findViewHolderForAdapterPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
