/*
 * Starts ChooseDurationCardActivity through its companion start helper from a bare activity, then
 * builds it from the intent that start produced. It checks that a card is refused once the
 * selected card covers the record, and that confirming returns the cards with their selection
 * flags unchanged.
 */
package com.evrovan.teemo.translatepen.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.ui.listener.ThrottledClickListener;
import com.evrovan.teemo.translatepen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The card chooser of the order screen: once the chosen cards cover the record, the others cannot be added. */
@RunWith(RobolectricTestRunner.class)
public class ChooseDurationCardActivityTest {

    /**
     * Builds a card whose id also serves as its name and labels, with the duration in milliseconds
     * and in seconds, so 600 seconds becomes 600000 ms; selected marks it as already chosen.
     */
    private static DurationCard card(String id, long seconds, boolean selected) {
        return new DurationCard(id, seconds * 1000, id, seconds, false, selected, id, "", true, 0, 0, 4070908800000L, 0,
                "GT_TRANSFERCARD", "AST_BUY");
    }

    @Test
    public void cardsBeyondWhatCoversTheRecordAreRefused() {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // The 600-second card starts selected and the 60-second card does not; the second row is
        // expected to carry the choose_enough warning.
        ChooseDurationCardActivity.Companion.start(order, new ArrayList<>(Arrays.asList(card("big", 600, true), card("small", 60, false))), 120, 7);
        Intent intent = shadowOf(order).getNextStartedActivity();
        ChooseDurationCardActivity chooser = Robolectric.buildActivity(ChooseDurationCardActivity.class, intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.rv_duration_card);
        // measure(0, 0) passes unspecified specs; the layout at 1000 by 2000 then creates both
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View small = list.getChildAt(1);
        assertEquals(chooser.getString(R.string.choose_enough), ((TextView) small.findViewById(R.id.warning_text)).getText().toString());
        // The throttle is reset so the click on the refused card is really handled, and idle runs
        // whatever it posts before confirming.
        ThrottledClickListener.lastClickTime = 0L;
        small.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        chooser.findViewById(R.id.btn_confirm_choose).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The cards come back under result_key_duration_cards in the order given: big stays
        // selected and small stays unselected despite the click.
        ArrayList<DurationCard> chosen = shadowOf(chooser).getResultIntent().getParcelableArrayListExtra("result_key_duration_cards");
        assertTrue(chosen.get(0).getSelected());
        assertFalse(chosen.get(1).getSelected());
    }
}
