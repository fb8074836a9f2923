/*
 * Opens ShareActivity with a two-sentence paragraph, a character range, an audio path, a record id
 * and a title as intent extras, then checks the preview's title and text. It then taps the WECHAT
 * share entry on a device where that app is not installed and waits for the not-installed toast.
 * The test advances the main looper by hand, both to get past the click throttle and to deliver
 * the toast.
 */
package com.evrovan.teemo.translatepen.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.provider.AppProvider;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.teemo.translatepen.bean.Paragraph;
import com.evrovan.text.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The clip preview: its text, and sharing it to WeChat on a phone without WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void sharingAClipToWechatWithoutTheAppShowsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.getInstance().injectApplication(app);
        Paragraph paragraph = new Paragraph(0, 4000);
        paragraph.getSentences().add(new Sentence("d", 1L, 1, 0L, 1500L, "Hello there. "));
        paragraph.getSentences().add(new Sentence("d", 1L, 1, 1500L, 4000L, "General Kenobi"));
        paragraph.setContent("Hello there. General Kenobi");
        // The range 13..26 starts right after the 13 characters of "Hello there. ", inside the
        // second sentence. The preview shows that sentence whole, "General Kenobi".
        Intent intent = new Intent(app, ShareActivity.class)
                .putExtra("paragraph", paragraph).putExtra("start", 13).putExtra("end", 26)
                .putExtra("file", "/nowhere.mp3").putExtra("recordId", "r1").putExtra("title", "weekly");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("weekly", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("General Kenobi", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        // past the click throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String notInstalled = app.getString(R.string.share_failed_wechat_not_installed);
        activity.findViewById(R.id.cl_wechat).performClick();
        // This polls up to 250 times at 20 ms, about 5 s, and runs the looper each time so the
        // share work can post its toast. The assertion below reports the failure if the toast
        // never comes.
        for (int i = 0; i < 250 && !notInstalled.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(notInstalled, ShadowToast.getTextOfLatestToast());
    }
}
