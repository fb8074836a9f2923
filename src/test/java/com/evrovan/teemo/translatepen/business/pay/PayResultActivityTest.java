/*
 * Opens the pay result screen for a failed payment through its start helper. The test checks that
 * the message passed in becomes the subtitle, that the button shows the retry-buy string, and that
 * clicking the button finishes the screen. No server is started; only the key-value store is set
 * up.
 */
package com.evrovan.teemo.translatepen.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.evrovan.teemo.translatepen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import start.AppStart;

/** The pay result screen: a failed payment shows the pay tool's message and offers to buy again; the button closes it. */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Test
    public void failedPaymentShowsMessageAndClosesOnRetry() {
        AppStart.keyValueStore();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // false marks the payment as failed; that is what makes the button read as retry rather
        // than another label.
        PayResultActivity.Companion.start(caller, false, "Payment cancelled");

        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("Payment cancelled", ((TextView) activity.findViewById(R.id.sub_text)).getText().toString());
        TextView button = activity.findViewById(R.id.check_btn);
        assertEquals(activity.getString(R.string.retry_buy), button.getText().toString());
        // Advancing the clock a second gets past the click throttle. Without it, the click could
        // be dropped and isFinishing would stay false.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        assertTrue(activity.isFinishing());
    }
}
