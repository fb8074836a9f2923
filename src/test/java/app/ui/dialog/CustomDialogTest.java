/*
 * Builds a two-button dialog on a Robolectric activity through its setters and shows it. It clicks
 * each button and the root view, recording every listener call in a list whose order is checked at
 * the end. A second dialog, with its left button hidden, then shows that a tap on the root view
 * closes it.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The two-button confirm dialog (exit / cancel-upload / retry dialogs). */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void buttonsRunTheirListenersAndAHiddenLeftButtonLetsATapOutsideClose() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        final List<String> clicks = new ArrayList<>();
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitleText("Exit?");
        dialog.setContentText("The upload stops.");
        dialog.setLeftButtonText("Cancel");
        dialog.setRightButtonText("Sure");
        // The left listener only records and does not dismiss, so the dialog is still up for the
        // root-view tap that follows.
        dialog.setOnClickButtonLeftListener(v -> clicks.add("left"));
        dialog.setOnClickButtonRightListener(v -> {
            clicks.add("right");
            dialog.dismiss();
        });
        dialog.show();

        assertEquals("Exit?", dialog.titleView.getText().toString());
        // With both buttons shown the left divider is gone; once hideLeftButton is called it is
        // visible, as checked on the second dialog.
        assertEquals(View.GONE, dialog.leftDivider.getVisibility());
        dialog.leftButton.performClick();
        dialog.rootView.performClick();
        assertTrue("a tap outside does not close it while both buttons show", dialog.isShowing());
        dialog.rightButton.performClick();
        assertFalse(dialog.isShowing());
        // Only two entries: each button ran its own listener once, and the root-view tap added
        // nothing.
        assertEquals("[left, right]", clicks.toString());

        CustomDialog notice = new CustomDialog(activity);
        notice.hideLeftButton();
        notice.show();
        assertEquals(View.VISIBLE, notice.leftDivider.getVisibility());
        // With only the right button left, a tap on the root view closes the dialog.
        notice.rootView.performClick();
        assertFalse(notice.isShowing());
    }
}
