/*
 * Shows loading dialogs on a Robolectric activity and moves the main looper's clock to check
 * several things: the message text, that back is ignored, and the timed close. It also checks that
 * showing a new dialog closes the one already shown, even after a dialog that was never shown has
 * been dismissed in between.
 */
package app.ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.evrovan.teemo.translatepen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The loading dialog (CenterDialog) that screens show while they work. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsItsMessageAndClosesItselfAfterTheDelay() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        LoadingDialog dialog = new LoadingDialog(activity, true);
        dialog.setMessage("Saving");
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("Saving", ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString());
        dialog.onBackPressed();
        assertTrue("back does not close it", dialog.isShowing());

        // Idling 1999 ms and then 1 ms more pins the close to exactly 2000 ms after show: one
        // millisecond short, it is still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewDialogReplacesTheShownOneAndWithoutAutoDismissStays() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        LoadingDialog first = shownWithoutAutoDismiss(activity);
        LoadingDialog second = shownWithoutAutoDismiss(activity);

        assertFalse(first.isShowing());
        // Ten seconds is well past the 2000 ms delay, so the second dialog staying up shows that
        // disableAutoDismiss took effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(second.isShowing());
        second.dismiss();
        assertFalse(second.isShowing());
    }

    @Test
    public void dismissingADialogThatIsNotShownLeavesTheShownOneReplaceable() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        LoadingDialog first = shownWithoutAutoDismiss(activity);
        // A dialog that was created but never shown is dismissed between the two shows; the first
        // dialog must still close when the second appears.
        new LoadingDialog(activity).dismiss();
        LoadingDialog second = shownWithoutAutoDismiss(activity);

        assertFalse(first.isShowing());
        second.dismiss();
    }

    /**
     * Builds and shows a dialog without the timed close; the caller must dismiss it.
     */
    private static LoadingDialog shownWithoutAutoDismiss(Activity activity) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.disableAutoDismiss();
        dialog.show();
        return dialog;
    }
}
