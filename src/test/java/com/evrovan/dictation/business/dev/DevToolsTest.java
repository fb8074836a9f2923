/*
 * Walks the developer screens in Robolectric. It creates a file in the app's files directory and a
 * key-value entry, then opens the dev screen. It finds entries by their visible text, clicks them,
 * and starts each next screen from the intent the previous one recorded. The view helpers search
 * the decor view tree depth first, so the test needs no view ids.
 */
package com.evrovan.dictation.business.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.kv.manager.SKVManager;
import com.evrovan.dictation.business.watch.FileListActivity;
import com.evrovan.dictation.business.watch.MMKVActivity;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import start.AppStart;

/** The developer screens: DevActivity -> file list of the app's data directory -> key-value dump. */
@RunWith(RobolectricTestRunner.class)
public class DevToolsTest {
    private Application app;

    @Before
    public void keyValueStore() {
        // Runs before each test and keeps the returned Application, whose files directory the test
        // writes into.
        app = AppStart.keyValueStore();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, or null
     * if there is none.
     */
    static View withText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text returned by getText
        // matches as well.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks are throttled app-wide (500 ms), so the clock moves on before each one. */
    static View clickable(View view) {
        // Advances the clock first. The matched label may have no listener of its own, so the walk
        // then climbs to the nearest ancestor that does, giving null if none has one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    @Test
    public void filesAndKeyValuesAreListed() throws Exception {
        new File(app.getFilesDir(), "note.txt").createNewFile();
        SKVManager.getInstance().putString("dev_probe", "42");

        Activity dev = Robolectric.buildActivity(DevActivity.class).setup().get();
        clickable(withText(dev.getWindow().getDecorView(), "文件列表")).performClick();
        // Robolectric records the start instead of launching it, so the test builds the next
        // activity from that intent.
        Intent next = shadowOf(dev).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), next.getComponent().getClassName());

        Activity files = Robolectric.buildActivity(FileListActivity.class, next).setup().get();
        ListView list = (ListView) findList(files.getWindow().getDecorView());
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a map whose text1 entry is a name; finding files shows that the
            // data directory's children are listed.
            listed |= "files".equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("text1"));
        }
        assertTrue(listed);

        clickable(withText(files.getWindow().getDecorView(), "MMKV")).performClick();
        Intent kv = shadowOf(files).getNextStartedActivity();
        Activity dump = Robolectric.buildActivity(MMKVActivity.class, kv).setup().get();
        // The dump writes each entry as key:[value], so the probe stored above must appear as this
        // substring.
        assertTrue(withTextContaining(dump.getWindow().getDecorView(), "dev_probe:[42]"));
    }

    /**
     * The same depth-first walk as withText, returning the first ListView it meets.
     */
    static View findList(View view) {
        if (view instanceof ListView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first check for any TextView whose text contains the substring.
     */
    static boolean withTextContaining(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (withTextContaining(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
