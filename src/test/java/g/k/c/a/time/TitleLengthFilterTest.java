/*
 * Calls TitleLengthFilter.filter directly with a limit of 5, an inserted source, the existing text
 * and the cursor at its end. The test checks what is kept and counts the toasts shown.
 */
package g.k.c.a.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.provider.AppProvider;

/** The title input's length rule: text past the limit is cut, never inside an emoji, with a toast. */
@RunWith(RobolectricTestRunner.class)
public class TitleLengthFilterTest {

    @Test
    public void cutsAtTheLimitWithoutSplittingAnEmojiAndSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.Companion.getInstance().injectApplication(app);
        TitleLengthFilter filter = new TitleLengthFilter(5, app);
        SpannedString abc = new SpannedString("abc");

        int before = ShadowToast.shownToastCount();
        // "abc" plus "de" makes exactly 5. null keeps the input as typed, and no toast is shown.
        assertNull(filter.filter("de", 0, 2, abc, 3, 3));
        assertEquals(before, ShadowToast.shownToastCount());

        // "abc" plus "defg" would make 7, so only the 2 characters that fit are kept.
        assertEquals("de", filter.filter("defg", 0, 4, abc, 3, 3).toString());
        assertEquals("At most 5 characters", ShadowToast.getTextOfLatestToast());

        // One place is left after "abcd", but the emoji is a surrogate pair of two chars, so
        // nothing is kept rather than half of it.
        assertEquals("", filter.filter("\uD83D\uDE00", 0, 2, new SpannedString("abcd"), 4, 4).toString());
        assertEquals("", filter.filter("x", 0, 1, new SpannedString("abcde"), 5, 5).toString());
        // Each of the three cut inputs showed one toast.
        assertEquals(before + 3, ShadowToast.shownToastCount());
    }
}
