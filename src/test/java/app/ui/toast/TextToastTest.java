/*
 * Uses Robolectric's toast shadow to check three things. A toast shows its text with the short
 * duration. A toast requested from a worker thread appears only once the main looper runs. An
 * empty text adds no toast.
 */
package app.ui.toast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.provider.AppProvider;

/** The short text toast that screens show, from the main thread or from a worker. */
@RunWith(RobolectricTestRunner.class)
public class TextToastTest {

    @Test
    public void showsTheTextShortAndFromAWorkerThreadOnTheMainThread() throws Exception {
        AppProvider.Companion.getInstance().injectApplication(RuntimeEnvironment.getApplication());
        int before = ShadowToast.shownToastCount();

        TextToast.Companion.show("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        Thread worker = new Thread(() -> TextToast.Companion.showOnBottom("Import finished"));
        worker.start();
        worker.join();
        // After join, the worker's request is only queued on the main looper, so the latest toast
        // is still the earlier one until idle runs the queue.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Import finished", ShadowToast.getTextOfLatestToast());

        TextToast.Companion.show("");
        // before + 2 counts the two toasts that had text; the empty one added none.
        assertEquals("an empty text shows nothing", before + 2, ShadowToast.shownToastCount());
    }
}
