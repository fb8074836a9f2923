/*
 * Stores a recorded session for a signed-in user, opens ShorthandDetailActivity on it, writes a
 * five-byte audio file and opens the share sheet. It then picks the sheet's single entry and waits
 * for the chooser intent the activity starts. Finally it checks that the shared stream is a file
 * named after the session title whose bytes equal the ones written. Each wait sleeps 20 ms and
 * runs the main looper, so work posted from other threads is delivered.
 */
package com.evrovan.teemo.translatepen.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.audio.files.AudioFileHelper;
import app.manager.DenoiseHelper;
import app.provider.AppProvider;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.teemo.translatepen.business.shorthand.view.ShorthandDetailActivity;
import com.evrovan.text.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail screen's share sheet hands the session's audio to the system chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {

    @Test
    public void sharingTheAudioOpensTheChooserWithACopyOfIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.getInstance().injectApplication(app);
        // The signed-in ids, the session's user and the session id "sg-share41" all share one
        // value, so the detail screen's queries for this user and remote id 41 find the row.
        AppProvider.getInstance().updateUserInfo("sg-share", "sg-share");
        Session session = new Session("dev", 41L);
        session.setUserId("sg-share");
        session.setId("sg-share41");
        session.setTitle("weekly");
        session.setLocalStatus(1);
        MyDatabase.getInstance(app).sessionDao().addNew(session);
        // made on the main thread at start, as the main screen does
        DenoiseHelper.Companion.getInstance();

        ShorthandDetailActivity activity = Robolectric.buildActivity(ShorthandDetailActivity.class,
                ShorthandDetailActivity.Companion.createIntent(app, session)).setup().get();
        TextView state = activity.findViewById(R.id.tv_record_trans_state);
        // While the transcription-state label is empty, the screen has not finished loading. The
        // loop waits up to about 5 s for it.
        for (int i = 0; i < 250 && state.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the audio is written once the screen has loaded, so the screen sets up no player on it
        byte[] audio = {1, 2, 3, 4, 5};
        // getPlayFile gives the path for user "sg-share" and remote id 41. The assertions at the
        // end expect these five bytes to come back through the shared stream.
        Files.write(AudioFileHelper.INSTANCE.getPlayFile("sg-share", 41L).toPath(), audio);
        // past the click throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by the tag the fragment's companion exposes. It is null here if the
        // click did not open the sheet.
        ShareDialogFragment sheet = (ShareDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.Companion.getTag());
        RecyclerView icons = sheet.getView().findViewById(R.id.rv_icon_list);
        // a session only recorded gets the audio entry alone
        assertEquals(1, icons.getAdapter().getItemCount());
        // This clicks the single row, the audio entry counted just above.
        icons.getChildAt(0).performClick();

        Intent chooser = null;
        for (int i = 0; i < 250 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so the loop stops at the first
            // intent started.
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the stream URI is on that inner
        // intent.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The file name is the session title plus ".mp3", not the name of the play file written
        // above.
        assertEquals("weekly.mp3", new File(stream.getPath()).getName());
        // The bytes are read back through the content resolver, which shows that the URI resolves
        // to readable content holding the same five bytes.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(audio, in.readAllBytes());
        }
    }
}
