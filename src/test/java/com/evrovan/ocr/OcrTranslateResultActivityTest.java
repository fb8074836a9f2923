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
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

import ocr.scan.OcrPreferences;
import start.AppStart;
import stubserver.OcrTranslateApi;
import stubserver.StubServer;

/** Choose the camera's translate mode on its mode wheel and translate a photo against the translation stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTranslateResultActivityTest {
    private static StubServer server;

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
        ThrottledClickListener.lastClickTime = 0L;
        AppStart.online();
        SKVManager.Companion.getInstance().putInt("KEY_SUPPORT_CHINESE", 0);
        OcrPreferences.getInstance(RuntimeEnvironment.getApplication()).setTranslateEditType(30001);
    }

    /** Turns the camera's mode wheel to translate, picks a white photo with one black bar, translates it and opens the result screen. */
    private static OcrTranslateResultActivity translatePhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        new Canvas(bitmap).drawRect(40, 40, 200, 60, paint);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CameraIdentifyActivity camera = Robolectric.buildActivity(CameraIdentifyActivity.class,
                CameraIdentifyActivity.createCameraIntent(RuntimeEnvironment.getApplication())).setup().get();
        CameraIndicatorView wheel = camera.findViewById(R.id.civ_ocr_type);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawFrames(camera);
        float x = wheel.getItems().indexOf(camera.getString(R.string.ocr_identify_type_translate)) * wheel.itemSpacing - wheel.getScrollX();
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, wheel.getHeight() / 2f, 0));
        drawFrames(camera);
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
        assertTrue(camera.isFinishing());
        return Robolectric.buildActivity(OcrTranslateResultActivity.class, result[0]).setup().get();
    }

    /** Draws the screen three times, half a second apart, as the display would: the wheel scrolls to its choice. */
    private static void drawFrames(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            screen.draw(new Canvas(frame));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }

    /** Taps the target language on the result screen and picks code in the language list. */
    private static void chooseTarget(OcrTranslateResultActivity screen, String code) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.cl_ocr_translate_language_target_layout).performClick();
        ShadowLooper.idleMainLooper();
        OcrTranslateLanguageListSelectFragment list = (OcrTranslateLanguageListSelectFragment)
                screen.getSupportFragmentManager().findFragmentByTag("OcrTranslateLanguageSelectFragment");
        assertFalse(list.isSourceLanguageSelect);
        list.onLanguageSelected(code);
    }

    @Test
    public void photoIsTranslatedAndNewPairTranslatesAgain() throws Exception {
        OcrTranslateResultActivity screen = translatePhoto();
        assertEquals("zh-CHS", OcrTranslateApi.lastTo);
        assertEquals(Arrays.asList("region 1 at 40,40 size 160x20"), screen.sourceContents);
        assertEquals(Arrays.asList("[zh-CHS]region [zh-CHS]1 [zh-CHS]at [zh-CHS]40,40 [zh-CHS]size [zh-CHS]160x20"),
                screen.targetContents);
        // The translated picture carries the translation: the black bar is now light with dark writing.
        Bitmap translated = BitmapFactory.decodeFile(screen.targetImagePath);
        int light = 0;
        int dark = 0;
        for (int x = 40; x < 200; x++) {
            for (int y = 40; y < 60; y++) {
                if (Color.red(translated.getPixel(x, y)) > 128) {
                    light++;
                } else {
                    dark++;
                }
            }
        }
        assertTrue(light + " light, " + dark + " dark", light > dark && dark > 0);

        // Picking Japanese as the target in the language list translates the photo again.
        chooseTarget(screen, "ja");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_ocr_translate_ing).getVisibility());
        waitFor("the new translation arrives", () -> screen.targetContents.get(0).startsWith("[ja]region"));
        assertEquals("ja", OcrTranslateApi.lastTo);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_ocr_translate_result_share_bottom).getVisibility());
    }

    @Test
    public void serviceErrorShowsRetryThatTranslatesAgain() throws Exception {
        OcrTranslateResultActivity screen = translatePhoto();
        OcrTranslateApi.failNext = true;
        chooseTarget(screen, "ja");
        View error = screen.findViewById(R.id.tv_ocr_translate_result_error);
        View retry = screen.findViewById(R.id.tv_ocr_translate_result_try);
        waitFor("the error state shows", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(10000, retry.getTag());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        retry.performClick();
        assertEquals(View.GONE, error.getVisibility());
        waitFor("the retry translates", () -> screen.targetContents.get(0).startsWith("[ja]region"));
    }
}
