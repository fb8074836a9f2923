/*
 * Builds a TitleBar on a Robolectric activity from TitleBarConfig factory items: a back button
 * with its own listener, a title, three text buttons capped at two, and an edit button. It then
 * reads the bar's views directly. Passing null as the right items clears the right container.
 */
package com.evrovan.dictation.ui.titlebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ui.titlebar.TitleBarConfig;

/** The title bar every screen puts on top, filled from TitleBarConfig items. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void rendersBackTitleAndAtMostMaxRightItems() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        TitleBar bar = new TitleBar(activity);
        activity.setContentView(bar);
        final int[] backClicks = {0};

        TitleBarConfig back = TitleBarConfig.createBackButton(activity);
        // Counts taps so the test can check that the bar calls the item's own listener exactly
        // once.
        back.clickListener = v -> backClicks[0]++;
        bar.setLeftItem(back);
        TitleBarConfig title = TitleBarConfig.createTitleText(activity);
        title.title = "My records";
        bar.setTitle(title);
        List<TitleBarConfig> right = new ArrayList<>();
        for (String name : new String[]{"Scan", "Settings", "More"}) {
            TitleBarConfig item = TitleBarConfig.createTextButton(activity);
            item.title = name;
            right.add(item);
        }
        // Three items with a cap of 2: only Scan and Settings are added, Settings at index 1, and
        // More is dropped.
        bar.setRightItems(right, 2);
        bar.setEditItem(true, TitleBarConfig.createEditButton(activity));
        // Clicks within 500 ms of the clock's start are throttled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("My records", bar.titleView.getText().toString());
        // Masking with BOLD checks only the bold bit, whatever other style bits the typeface
        // carries.
        assertEquals(Typeface.BOLD, bar.titleView.getTypeface().getStyle() & Typeface.BOLD);
        assertEquals(2, bar.rightContainer.getChildCount());
        assertEquals("Settings", ((TextView) bar.rightContainer.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, bar.editButton.getVisibility());
        bar.leftButton.performClick();
        assertEquals(1, backClicks[0]);

        bar.setRightItems(null, 2);
        // null is accepted and empties the container rather than keeping the previous two items.
        assertEquals(0, bar.rightContainer.getChildCount());
    }
}
