/*
 * Stores a shorthand session with one traditional-character sentence and one English sentence,
 * then opens the picture preview for it. The test checks the title, the header and the body text:
 * the body joins the sentences with a newline and shows the first in simplified characters. It
 * then draws the whole window into a bitmap and writes it as a PNG under target. Native graphics
 * mode makes the drawing produce real pixels.
 */
package com.evrovan.teemo.translatepen.business.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import app.session.dao.SyncStatus;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.teemo.translatepen.R;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.AppStart;

/** The picture preview of a session: its title and its text, traditional characters written as simplified. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {

    @Test
    public void showsTheSessionTitleAndItsSimplifiedText() throws Exception {
        // signedIn prepares the app for user sg1, the same user id that the stored rows carry.
        Application app = AppStart.signedIn("sg1");
        MyDatabase db = MyDatabase.getInstance(app);
        Session session = new Session("phone", 1001L);
        session.setType(SessionType.Shorthand);
        session.setTitle("Budget meeting");
        session.setSyncStatus(SyncStatus.Synchronized);
        session.setUserId("sg1");
        // The id is the user id followed by the remote id: sg1 and 1001.
        session.setId("sg11001");
        db.sessionDao().addNew(session);
        Sentence first = new Sentence("phone", 1001L, 1, 0L, 900L, "會議開始");
        first.setUserId("sg1");
        Sentence second = new Sentence("phone", 1001L, 1, 1000L, 1800L, "we agreed");
        second.setUserId("sg1");
        db.sentenceDao().addAllNew(Arrays.asList(first, second));

        // The intent names remote id 1001 and the type Shorthand, which match the stored session.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                PreviewActivity.Companion.createIntent(app, 1001L, "Shorthand")).setup().get();
        TextView content = preview.findViewById(R.id.tv_content);
        // The body text fills in after a delay, so the test waits for it to be non-empty before
        // comparing.
        AppStart.waitFor(() -> content.getText().length() > 0);
        assertEquals("会议开始\nwe agreed", content.getText().toString());
        assertEquals("Budget meeting", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Picture preview", ((TextView) preview.findViewById(R.id.header_tv_title)).getText().toString());

        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        preview.getWindow().getDecorView().draw(new Canvas(shot));
        // The path is relative to the working directory, so the target folder must exist.
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/preview-activity.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
