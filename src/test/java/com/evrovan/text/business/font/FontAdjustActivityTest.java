/*
 * Opens FontAdjustActivity and taps its size and typeface switches at set horizontal positions. It
 * checks that each choice is written to SKVManager, shown on the example views and returned by
 * FontConfig. Opening the screen again, or opening it with values already stored, shows that the
 * screen reads the stored choices when it starts.
 */
package com.evrovan.text.business.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.host.FontConfig;
import app.kv.manager.SKVManager;

import com.evrovan.text.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.AppStart;

/** The font screen: the size and typeface chosen are stored and used for the transcript text. */
@RunWith(RobolectricTestRunner.class)
public class FontAdjustActivityTest {

    @Before
    public void setUp() {
        Application app = AppStart.keyValueStore();
        // A device whose system fonts include the CJK serif face.
        SKVManager.getInstance().putInt("KEY_SUPPORT_CHINESE", 1);
    }

    /**
     * Each call builds a new activity through its own createIntent and runs it through setup, so
     * the screen starts reading from the store afresh.
     */
    private FontAdjustActivity open() {
        return Robolectric.buildActivity(FontAdjustActivity.class,
                FontAdjustActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Lays the view out at 300 by 40 px so touch coordinates map onto it. Then it sends a down and
     * an up at one point: x = 300 × xFraction and y = 20, the vertical middle. At 0.9 that is x =
     * 270, near the right end. At 0.1 it is x = 30, near the left end.
     */
    private static void tap(View view, float xFraction) {
        view.layout(0, 0, 300, 40);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300 * xFraction, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300 * xFraction, 20, 0));
    }

    @Test
    public void choosingLargeSerifIsStoredAndApplied() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        FontAdjustActivity activity = open();
        TriStateSwitch size = activity.findViewById(R.id.triswitch_text_size);
        // With nothing stored, the size switch starts in the middle state, 1.
        assertEquals(1, size.getSwitchState());

        // A tap at x = 270 of 300 selects state 2, which is stored under "fontSize". The getInt
        // below falls back to 1 when the key is absent.
        tap(size, 0.9f);
        assertEquals(2, SKVManager.getInstance().getInt("fontSize", 1));
        TextView content = activity.findViewById(R.id.tv_content_example1);
        assertEquals(res.getDimension(R.dimen.font_adjust_size_big), content.getTextSize(), 0.01f);
        // FontConfig reports the stored size too, in pixels from a separate dimension from the one
        // the example view uses.
        assertEquals(res.getDimensionPixelSize(R.dimen.font_text_size_big), FontConfig.getFontSizePx());

        // The two-state switch gets the same right-side tap, which checks it and stores typeface
        // 1.
        tap(activity.findViewById(R.id.diswitch_text_size), 0.9f);
        assertEquals(1, SKVManager.getInstance().getInt("typeface", 0));
        assertSame(Typeface.SERIF, ((TextView) activity.findViewById(R.id.tv_title_example)).getTypeface());
        assertSame(Typeface.SERIF, FontConfig.getTypeface());
        // After these two taps the font params report "3" under "word_size".
        assertEquals("3", FontConfig.getFontParams().get("word_size"));

        // Opened again, the screen shows what was stored.
        FontAdjustActivity again = open();
        assertEquals(2, ((TriStateSwitch) again.findViewById(R.id.triswitch_text_size)).getSwitchState());
        assertEquals(true, ((DiStateSwitch) again.findViewById(R.id.diswitch_text_size)).isSwitchChecked());

        // A tap at x = 30 on the new screen's switch selects state 0 and the small size.
        tap(again.findViewById(R.id.triswitch_text_size), 0.1f);
        assertEquals(0, SKVManager.getInstance().getInt("fontSize", 1));
        assertEquals(res.getDimensionPixelSize(R.dimen.font_text_size_small), FontConfig.getFontSizePx());
    }

    @Test
    public void reopenedTheExamplesShowTheStoredSizeAndTypeface() {
        // The values are stored before the screen opens, so only its start-up reading can put them
        // on the examples.
        SKVManager.getInstance().putInt("fontSize", 2);
        SKVManager.getInstance().putInt("typeface", 1);
        FontAdjustActivity activity = open();
        TextView content = activity.findViewById(R.id.tv_content_example1);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDimension(R.dimen.font_adjust_size_big), content.getTextSize(), 0.01f);
        assertSame(Typeface.SERIF, ((TextView) activity.findViewById(R.id.tv_title_example)).getTypeface());
    }
}
