/*
 * Stores a paragraph of two sentences in the database and shows it in an EditText, with one
 * ForegroundColorIndexSpan per sentence that carries the sentence id. Each test then edits the
 * text, calls ShorthandEditViewModel.save and reads the rows back. The two tests use different
 * remote ids (7 and 8), so their sentences sit in separate sessions. The saved helper makes the
 * asynchronous save blocking by polling the view model's loading message, which is cleared once
 * the save has finished.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.provider.AppProvider;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.dictation.ui.span.ForegroundColorSpanBuilder;
import com.evrovan.teemo.translatepen.bean.Paragraph;
import com.evrovan.teemo.translatepen.business.shorthand.view.ForegroundColorIndexSpan;

/** Editing one paragraph: the edited text is split back into its sentences and stored. */
@RunWith(RobolectricTestRunner.class)
public class ShorthandEditViewModelTest {
    private Application app;
    private String user;
    private MyDatabase db;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        AppProvider.getInstance().injectApplication(app);
        // The user id is read only after the application is injected, and every row below is
        // stored under it, the same user the DAO queries in the assertions pass.
        user = AppProvider.getInstance().userId;
        db = MyDatabase.getInstance(app);
    }

    @Test
    public void savedParagraphIsReadBackSentenceBySentence() throws Exception {
        Session session = new Session("dev", 7L);
        session.setUserId(user);
        // The session id is the user id followed by the remote id, the same form HomeListTest
        // gives its sessions, so the session row matched by getSessionByRId gets its word count
        // updated.
        session.setId(user + 7L);
        db.sessionDao().addNew(session);
        Paragraph paragraph = storedParagraph(db, user, 7L);
        EditText editText = editorShowing(app, paragraph);
        // Offset 5 falls inside the first span, between "hello" and " there", so the first
        // sentence becomes "hello, there". The text is then 23 characters, and the appended words
        // land at the end of the second span's text.
        editText.getText().insert(5, ",");
        editText.getText().append(" again");

        // The save is asynchronous. It returns only after the loading message has cleared or about
        // 2 s have passed.
        ShorthandEditViewModel viewModel = saved(app, editText, paragraph);
        assertNull(viewModel.getLoadingMessage().getValue());

        List<Sentence> stored = db.sentenceDao().getSentencesBySessionId(user, 7L);
        assertEquals("hello, there", stored.get(0).getContent());
        assertEquals("second line again", stored.get(1).getContent());
        assertEquals("hello, theresecond line again", viewModel.getParagraph().getContent());
        // The word count equals the paragraph's character count: 12 for "hello, there" plus 17 for
        // "second line again" makes 29.
        assertEquals(29, db.sessionDao().getSessionByRId(user, 7L).getWordcount());
    }

    @Test
    public void aSentenceWhoseWholeTextIsDeletedIsSavedEmpty() throws Exception {
        Paragraph paragraph = storedParagraph(db, user, 8L);
        EditText editText = editorShowing(app, paragraph);
        // The editor holds "hello there" then "second line", 22 characters. Deleting from 11 to
        // the end removes all of the second sentence's text and leaves its span empty.
        editText.getText().delete(11, editText.length());

        ShorthandEditViewModel viewModel = saved(app, editText, paragraph);
        assertEquals("hello there", viewModel.getParagraph().getContent());
        // The second row stays in place with empty content instead of being removed, so index 1
        // still exists.
        assertEquals("", db.sentenceDao().getSentencesBySessionId(user, 8L).get(1).getContent());
    }

    /** A paragraph of two sentences, "hello there" and "second line", stored for the session. */
    private static Paragraph storedParagraph(MyDatabase db, String user, long remoteId) {
        // The times 0–900 ms and 1000–1800 ms both fall within the 0–1800 span of the Paragraph
        // built below.
        Sentence first = new Sentence("dev", remoteId, 1, 0L, 900L, "hello there");
        first.setUserId(user);
        Sentence second = new Sentence("dev", remoteId, 1, 1000L, 1800L, "second line");
        second.setUserId(user);
        db.sentenceDao().addAllNew(Arrays.asList(first, second));
        Paragraph paragraph = new Paragraph(0, 1800);
        paragraph.getSentences().addAll(Arrays.asList(first, second));
        return paragraph;
    }

    /** An editor showing both sentences, each marked with its id as the edit screen marks them. */
    private static EditText editorShowing(Application app, Paragraph paragraph) {
        Sentence first = paragraph.getSentences().get(0);
        Sentence second = paragraph.getSentences().get(1);
        EditText editText = new EditText(app);
        // The spans map the edited text back to sentence ids, so both sentences need one. The
        // sentence ids come from the objects that addAllNew stored.
        editText.setText(ForegroundColorSpanBuilder.create()
                .append(first.getContent(), new ForegroundColorIndexSpan(first.getId(), Color.BLACK))
                .append(second.getContent(), new ForegroundColorIndexSpan(second.getId(), Color.BLACK))
                .build());
        return editText;
    }

    /** Saves the edited paragraph and waits until the loading message is gone. */
    private static ShorthandEditViewModel saved(Application app, EditText editText, Paragraph paragraph) throws InterruptedException {
        ShorthandEditViewModel viewModel = new ShorthandEditViewModel(app);
        viewModel.save(editText, paragraph, SessionType.Shorthand, "");
        // This runs at most 100 rounds of 20 ms, about 2 s. Each round runs the main looper so
        // posted LiveData values arrive. The helper returns even if the message is still set and
        // leaves that check to the caller.
        for (int i = 0; i < 100 && viewModel.getLoadingMessage().getValue() != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewModel;
    }
}
