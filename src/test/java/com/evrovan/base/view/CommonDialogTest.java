/*
 * Builds message dialogs through CommonDialog.Builder and clicks their buttons by view id,
 * recording each listener call in a shared list as name plus input text. The first test shows that
 * the listener is handed the dialog itself and that the dialog stays open unless the listener
 * dismisses it. The second shows that a single confirm button hides the two-button row, that a
 * missing title hides the title view, and that a non-cancelable dialog ignores back.
 */
package com.evrovan.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.evrovan.dictation.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The message dialog with its buttons, as the lists' delete and "know" dialogs build it. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    /**
     * JUnit creates a new test object for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> clicks = new ArrayList<>();

    /**
     * Records the name and input, then dismisses the dialog it was given, so a click on its button
     * closes the dialog.
     */
    private CommonDialog.OnButtonClickListener record(final String name) {
        return (dialog, inputText) -> {
            clicks.add(name + ":" + inputText);
            dialog.dismiss();
        };
    }

    @Test
    public void eachButtonCallsItsOwnListenerWithTheDialog() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        final CommonDialog[] seen = new CommonDialog[1];
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setTitle("Delete tag")
                .setMessage("Delete it?")
                .setNegativeButton("Cancel", record("cancel"))
                .setPositiveButton("Sure", (d, input) -> {
                    seen[0] = d;
                    clicks.add("sure:" + input);
                })
                .create();
        dialog.show();

        assertEquals("Delete it?", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals("Sure", ((TextView) dialog.findViewById(R.id.tv_dialog_confirm)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertSame(dialog, seen[0]);
        assertTrue("the listener decides when to close", dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // The input text is empty in both entries, since this dialog has no input set up.
        assertEquals("[sure:, cancel:]", clicks.toString());
    }

    @Test
    public void aConfirmButtonReplacesTheRowAndAnUncancelableDialogIgnoresBack() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setMessage("No location permission")
                .setConfirmButton("Got it", record("know"))
                .setCancelable(false)
                .create();
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.cl_dialog_bottom).getVisibility());
        // This builder never calls setTitle, so the title view is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_title).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_toknow).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[know:]", clicks.toString());
    }
}
