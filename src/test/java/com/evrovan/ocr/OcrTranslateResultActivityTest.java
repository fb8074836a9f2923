/*
 * Drives translation from the camera screen to the translation result screen in Robolectric with
 * native graphics. translatePhoto draws one line of text into a static bitmap and records its box
 * in LINE. It then turns the mode wheel with a real touch on the translate entry, picks the PNG
 * from the album, and follows the started intent. The tests compare pixels against photo and LINE,
 * tap views through the decor view, and check the language pair the stub server last received.
 * photo and LINE are static and rewritten on every call, so they hold only after translatePhoto
 * has run.
 */
package com.evrovan.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStart.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.kv.manager.SKVManager;
import app.ui.listener.ThrottledClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.evrovan.ocr.view.CameraIndicatorView;

import ocr.scan.OcrLanguageTable;
import ocr.scan.OcrPreferences;
import start.AppStart;
import stubserver.OcrTranslateApi;
import stubserver.StubServer;

/** Choose the camera's translate mode on its mode wheel and translate a photo against the translation stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTranslateResultActivityTest {
    private static StubServer server;
    /** The photo: one line of black text on white, and the box of that line. */
    private static Bitmap photo;
    /**
     * getTextBounds gives the box relative to the baseline; offset(30, 60) moves it to where
     * drawText puts the line, so its bottom sits near y 60.
     */
    private static final Rect LINE = new Rect();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    @Before
    public void setUp() {
        // Reset so a click from an earlier test does not throttle the first tap here.
        ThrottledClickListener.lastClickTime = 0L;
        AppStart.online();
        // The same font-check setting as in the camera test; 30001 selects the crop tool for
        // translation.
        SKVManager.Companion.getInstance().putInt("KEY_SUPPORT_CHINESE", 0);
        OcrPreferences.getInstance(RuntimeEnvironment.getApplication()).setTranslateEditType(30001);
    }

    /** Turns the camera's mode wheel to translate, picks a white photo with one line of text, translates it and opens the result screen. */
    private static OcrTranslateResultActivity translatePhoto() throws Exception {
        photo = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        // 19 is the length of the text, so the whole line is measured.
        paint.getTextBounds("The quick brown fox", 0, 19, LINE);
        LINE.offset(30, 60);
        new Canvas(photo).drawText("The quick brown fox", 30, 60, paint);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CameraIdentifyActivity camera = Robolectric.buildActivity(CameraIdentifyActivity.class,
                CameraIdentifyActivity.createCameraIntent(RuntimeEnvironment.getApplication())).setup().get();
        CameraIndicatorView wheel = camera.findViewById(R.id.civ_ocr_type);
        // Lets the camera screen finish its startup work and lay out the wheel before it is drawn
        // and touched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawFrames(camera);
        // The item's index times itemSpacing, less the wheel's current scroll, gives its x in view
        // coordinates; for example, index 2, spacing 100 and scroll 100 give 100.
        float x = wheel.getItems().indexOf(camera.getString(R.string.ocr_identify_type_translate)) * wheel.itemSpacing - wheel.getScrollX();
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a tap; the frames drawn afterwards
        // let the wheel settle on its choice.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, wheel.getHeight() / 2f, 0));
        drawFrames(camera);
        // The translate bar showing proves the mode change took effect before the photo is picked.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tv_ocr_translate_bar).getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        camera.findViewById(R.id.iv_ocr_photo_album).performClick();
        ShadowActivity shadow = shadowOf(camera);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor("the crop tool shows the photo", () ->
                camera.findViewById(R.id.cl_camera_result_part).getVisibility() == View.VISIBLE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        camera.findViewById(R.id.tv_camera_result_to_ocr).performClick();
        Intent[] result = new Intent[1];
        waitFor("the translation screen opens", () -> {
            Intent next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && OcrTranslateResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                result[0] = next;
            }
            return result[0] != null;
        });
        // The camera screen finishes once it has handed over to the translation screen.
        assertTrue(camera.isFinishing());
        return Robolectric.buildActivity(OcrTranslateResultActivity.class, result[0]).setup().get();
    }

    /** Draws the screen three times, half a second apart, as the display would: the wheel scrolls to its choice. */
    private static void drawFrames(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // One bitmap the size of the decor view; the view must already be laid out, since
        // createBitmap throws on a width or height of 0.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            // Each pass draws the whole tree and then idles 500 ms, for 1.5 s in all over the
            // three passes.
            screen.draw(new Canvas(frame));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A finger's tap on the middle of the view with id, through the screen, so the view drawn on
     * top there takes it; returns the language list that is open afterwards, if any.
     */
    private static OcrTranslateLanguageListSelectFragment tap(OcrTranslateResultActivity screen, int id) {
        // Idles 100 ms first so the previous step's layout is done and the view positions are
        // current.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View view = screen.findViewById(id);
        assertTrue(view.isShown());
        int[] at = new int[2];
        // Window coordinates are what the decor view's dispatchTouchEvent takes, so the centre is
        // hit-tested as a real finger would be.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The clock moves on a second so the tap clears the click throttle.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        // Null when no language list is open after the tap, as after the swap tap.
        return (OcrTranslateLanguageListSelectFragment)
                screen.getSupportFragmentManager().findFragmentByTag("OcrTranslateLanguageSelectFragment");
    }

    /** Taps the target language on the result screen and picks code in the language list. */
    private static void chooseTarget(OcrTranslateResultActivity screen, String code) {
        OcrTranslateLanguageListSelectFragment list = tap(screen, R.id.cl_ocr_translate_language_target_layout);
        // The target row must open the list in target mode, not source mode.
        assertFalse(list.isSourceLanguageSelect);
        // Calling the fragment's callback directly chooses the language without tapping a list
        // row.
        list.onLanguageSelected(code);
    }

    private static String label(OcrTranslateResultActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void photoIsTranslatedAndNewPairTranslatesAgain() throws Exception {
        OcrTranslateResultActivity screen = translatePhoto();
        // The first translation goes to zh-CHS without the test choosing any language.
        assertEquals("zh-CHS", OcrTranslateApi.lastTo);
        // One line of text on the photo: one line, and its translation.
        assertEquals(1, screen.sourceContents.size());
        String line = screen.sourceContents.get(0);
        assertTrue(line, line.startsWith("region 1 at "));
        // The expected text puts the bracketed target code before each word; for example, "a b"
        // becomes "[zh-CHS]a [zh-CHS]b".
        assertEquals(Arrays.asList("[zh-CHS]" + line.replace(" ", " [zh-CHS]")), screen.targetContents);
        // The translated picture carries the translation: the line is written over.
        Bitmap translated = BitmapFactory.decodeFile(screen.targetImagePath);
        int changed = 0;
        // Counts pixels in LINE whose darkness, red below 128, differs between the translated
        // image and the original photo.
        for (int x = LINE.left; x < LINE.right; x++) {
            for (int y = LINE.top; y < LINE.bottom; y++) {
                if ((Color.red(translated.getPixel(x, y)) < 128) != (Color.red(photo.getPixel(x, y)) < 128)) {
                    changed++;
                }
            }
        }
        // More than a tenth of the box must differ; for example, a 150 by 14 box has 2100 pixels,
        // so over 210 must change.
        assertTrue(changed + " changed", changed * 10 > LINE.width() * LINE.height());

        // The source language opens its list; Japanese picked as the target translates the photo again.
        OcrTranslateLanguageListSelectFragment list = tap(screen, R.id.cl_ocr_translate_language_source_layout);
        assertTrue(list.isSourceLanguageSelect);
        // The source list is closed without a choice, so the source language stays as it was.
        list.dismiss();
        chooseTarget(screen, "ja");
        // Right after choosing, with no idling yet, the in-progress line shows and the share bar
        // is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_ocr_translate_ing).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cl_ocr_translate_result_share_bottom).getVisibility());
        waitFor("the new translation arrives", () -> screen.targetContents.get(0).startsWith("[ja]region"));
        assertEquals("ja", OcrTranslateApi.lastTo);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_ocr_translate_result_share_bottom).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cl_ocr_translate_result_bottom_view).getVisibility());

        // The swap button exchanges the pair and translates again.
        String english = label(screen, R.id.tv_ocr_translate_language_source);
        tap(screen, R.id.iv_ocr_translate_language_converse);
        waitFor("the swapped pair translates", () -> screen.targetContents.get(0).startsWith("[en]region"));
        // After the swap the request comes from ja and the new target prefix is en, so the earlier
        // source was en.
        assertEquals("ja", OcrTranslateApi.lastFrom);
        assertEquals(screen.getString(OcrLanguageTable.languageNameIds.get("ja")), label(screen, R.id.tv_ocr_translate_language_source));
        assertEquals(english, label(screen, R.id.tv_ocr_translate_language_target));
    }

    @Test
    public void serviceErrorShowsRetryThatTranslatesAgain() throws Exception {
        OcrTranslateResultActivity screen = translatePhoto();
        // Set after translatePhoto, so the first translation succeeds and only the one started by
        // choosing ja fails.
        OcrTranslateApi.failNext = true;
        chooseTarget(screen, "ja");
        View error = screen.findViewById(R.id.tv_ocr_translate_result_error);
        View retry = screen.findViewById(R.id.tv_ocr_translate_result_try);
        waitFor("the error state shows", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The in-progress line is gone once the error state shows.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_ocr_translate_ing).getVisibility());
        assertEquals(10000, retry.getTag());
        // The error line and the retry button sit side by side.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Rect line = new Rect();
        Rect button = new Rect();
        error.getHitRect(line);
        retry.getHitRect(button);
        assertFalse(line + " " + button, Rect.intersects(line, button));

        // Tapping retry hides the error line at once, before the new translation arrives.
        tap(screen, R.id.tv_ocr_translate_result_try);
        assertEquals(View.GONE, error.getVisibility());
        waitFor("the retry translates", () -> screen.targetContents.get(0).startsWith("[ja]region"));
    }
}
