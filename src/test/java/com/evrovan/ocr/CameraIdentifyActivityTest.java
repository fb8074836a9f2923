/*
 * Runs the OCR camera screen end to end in Robolectric with native graphics. It draws a three-line
 * page into a PNG and feeds it in as the album pick result. It waits for the crop, Select or Smear
 * tool chosen by the stored preference, clicks recognise, and follows the started intent to the
 * result screen. One stub server per class answers with a "region n at x,y size wxh" line per box,
 * which the tests compare with the positions of the drawn lines. The save path is followed into
 * the app database.
 */
package com.evrovan.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStart.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.kv.manager.SKVManager;
import app.ui.listener.ThrottledClickListener;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import app.crop.ClipPathRegion;
import com.evrovan.ocr.fragment.OcrPhotoEditIntelligentFragment;
import com.evrovan.ocr.fragment.OcrPhotoEditSmearFragment;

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
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ocr.scan.OcrPreferences;
import start.AppStart;
import stubserver.OcrApi;
import stubserver.StubServer;

/** Pick a photo, crop it, recognise it against the OCR stand-in, and save the text as an OCR session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraIdentifyActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test of the class; stopServer in the AfterClass method releases
        // it.
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    @Before
    public void setUp() {
        // lastClickTime is static and shared, so a click left from an earlier test would otherwise
        // throttle this test's first click.
        ThrottledClickListener.lastClickTime = 0L;
        AppStart.online();
        // The host has no /system/fonts: the font check is taken as done.
        SKVManager.Companion.getInstance().putInt("KEY_SUPPORT_CHINESE", 0);
        // The crop tool was the last one used.
        OcrPreferences.getInstance(RuntimeEnvironment.getApplication()).setScanEditType(30001);
    }

    /**
     * The three lines are drawn 40 px apart; line and photo share these coordinates, so the
     * expected boxes match the drawing.
     */
    private static final String[] PAGE = {"The quick brown fox", "jumps over the lazy", "dog at the gate"};

    /**
     * Returns a new Paint on each call with the same colour and size, so the bounds measured in
     * line match the text drawn in photo.
     */
    private static Paint ink() {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(16);
        return paint;
    }

    /** The box of line i of the photo. */
    private static Rect line(int i) {
        // getTextBounds measures from the baseline origin, so the box's top is negative;
        // offsetting by the drawing origin (20, 40 + 40 * i) places it on the page. For example,
        // for i = 2 the baseline is at y 120, so the box ends near 120 and starts one text height
        // above it.
        Rect box = new Rect();
        ink().getTextBounds(PAGE[i], 0, PAGE[i].length(), box);
        box.offset(20, 40 + 40 * i);
        return box;
    }

    /** A white page with three lines of black text, as a PNG file. */
    private static File photo() throws Exception {
        // 240 by 160 leaves room for baselines at y 40, 80 and 120, with the text starting at x
        // 20.
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < PAGE.length; i++) {
            canvas.drawText(PAGE[i], 20, 40 + 40 * i, ink());
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the camera screen and picks the photo from the album. */
    private static CameraIdentifyActivity pick() throws Exception {
        File png = photo();
        CameraIdentifyActivity activity = Robolectric.buildActivity(CameraIdentifyActivity.class,
                CameraIdentifyActivity.createCameraIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Clicks are throttled to one per 500 ms of uptime.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_ocr_photo_album).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The album click only records an ACTION_PICK intent; receiveResult hands the screen the
        // file Uri as if a gallery had returned it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return activity;
    }

    /** Opens the camera screen, picks the photo from the album and clicks recognise on the crop tool. */
    private static CameraIdentifyActivity pickAndRecognise() throws Exception {
        CameraIdentifyActivity activity = pick();
        // waitFor polls until the crop container exists and the result part is visible; only then
        // is recognise clicked.
        waitFor("the crop tool shows the photo", () ->
                activity.findViewById(R.id.fl_camera_result_crop) != null
                        && activity.findViewById(R.id.cl_camera_result_part).getVisibility() == View.VISIBLE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_camera_result_to_ocr).performClick();
        return activity;
    }

    /** The result screen the camera screen opens once the text is recognised. */
    private static OcrPhotoIdentifyResultActivity resultScreen(CameraIdentifyActivity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] result = new Intent[1];
        waitFor("the result screen opens", () -> {
            // Each poll takes the next recorded start and keeps it only if it targets the result
            // screen, so any other starts in between are skipped.
            Intent next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && OcrPhotoIdentifyResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                result[0] = next;
            }
            return result[0] != null;
        });
        return Robolectric.buildActivity(OcrPhotoIdentifyResultActivity.class, result[0]).setup().get();
    }

    @Test
    public void pickedPhotoIsRecognisedAndSavedAsOcrSession() throws Exception {
        OcrPhotoIdentifyResultActivity screen = resultScreen(pickAndRecognise());
        String text = ((EditText) screen.findViewById(R.id.et_photo_identify_result)).getText().toString();
        // Three lines of text on the page: three lines.
        assertTrue(text, text.startsWith("region 1 at ") && text.contains("\nregion 3 at "));
        assertEquals(3, text.split("\n").length);

        // The clock moves past the throttle window so the save click is not dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.iv_photo_identify_result_save).performClick();
        MyDatabase db = MyDatabase.Companion.getInstance(screen);
        Session[] saved = new Session[1];
        // Each poll scans all stored sessions and keeps the last one of type Ocr.
        waitFor("an OCR session is stored", () -> {
            for (Session s : db.sessionDao().getAllExistedSession()) {
                if (s.getType() == SessionType.Ocr) {
                    saved[0] = s;
                }
            }
            return saved[0] != null;
        });
        // The session summary must be the full recognised text, newlines included.
        assertEquals(text, saved[0].getSummary());
    }

    @Test
    public void selectToolBoxesSitOnThePhotosText() throws Exception {
        // The Select tool was the last one used.
        OcrPreferences.getInstance(RuntimeEnvironment.getApplication()).setScanEditType(30000);
        CameraIdentifyActivity activity = pick();
        OcrPhotoEditIntelligentFragment[] select = new OcrPhotoEditIntelligentFragment[1];
        waitFor("the boxes are placed and the tools are back", () -> {
            select[0] = (OcrPhotoEditIntelligentFragment) activity.getSupportFragmentManager().findFragmentByTag("INTELLIGENT_FRAGMENT_TAG");
            return select[0] != null && select[0].resultItems.size() > 0
                    && activity.findViewById(R.id.cl_camera_result_bottomview_edit).getVisibility() == View.VISIBLE;
        });
        // Runs pending main-thread work so the image view's matrix reflects its final layout
        // before it is inverted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // One box a line of the page: taken back through the shown image's placement, each box's centre falls on its line.
        Matrix toPhoto = new Matrix();
        // The image matrix maps photo pixels to view pixels; its inverse takes box centres back
        // into the coordinates used by line.
        select[0].resultView.getImageMatrix().invert(toPhoto);
        int i = 0;
        // Boxes are matched to lines by the key set's iteration order, so that order must run down
        // the page from top to bottom.
        for (ClipPathRegion box : select[0].resultItems.keySet()) {
            float[] centre = {box.bounds.centerX(), box.bounds.centerY()};
            toPhoto.mapPoints(centre);
            // The centre is truncated to int for Rect.contains, which includes the left and top
            // edges but excludes the right and bottom ones.
            assertTrue(i + ": " + centre[0] + "," + centre[1], line(i++).contains((int) centre[0], (int) centre[1]));
        }
        assertEquals(3, i);
    }

    @Test
    public void smearOverOneLineRecognisesThatLine() throws Exception {
        // The Smear tool was the last one used.
        OcrPreferences.getInstance(RuntimeEnvironment.getApplication()).setScanEditType(30002);
        CameraIdentifyActivity activity = pick();
        OcrPhotoEditSmearFragment[] smear = new OcrPhotoEditSmearFragment[1];
        // imageRect's width stays 0 until the draw view has placed the photo, so this also waits
        // for that placement.
        waitFor("the smear tool shows the photo", () -> {
            smear[0] = (OcrPhotoEditSmearFragment) activity.getSupportFragmentManager().findFragmentByTag("SMEAR_FRAGMENT_TAG");
            return smear[0] != null && smear[0].drawView.imageRect.width() > 0;
        });
        // A finger runs along the first line of the page as it shows on the screen.
        Rect shown = smear[0].drawView.imageRect;
        // imageRect is where the 240 px wide photo sits on screen, so scale converts photo pixels
        // to screen pixels; for example, a 480 px wide rect gives 2.
        float scale = shown.width() / 240f;
        Rect first = line(0);
        float y = shown.top + first.exactCenterY() * scale;
        long now = SystemClock.uptimeMillis();
        smear[0].drawView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.left + first.left * scale, y, 0));
        // Move events fall every 10 photo pixels from the line's left edge to its right edge;
        // event times rise with x so they keep increasing.
        for (int x = first.left; x <= first.right; x += 10) {
            smear[0].drawView.dispatchTouchEvent(MotionEvent.obtain(now, now + x, MotionEvent.ACTION_MOVE, shown.left + x * scale, y, 0));
        }
        smear[0].drawView.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, shown.left + first.right * scale, y, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_camera_result_to_ocr).performClick();

        // One line, the smeared one: taken back to the screen, its box holds the finger's path and is about a line high.
        String text = ((EditText) resultScreen(activity).findViewById(R.id.et_photo_identify_result)).getText().toString();
        // matches requires the whole text to be one region line, which already shows that only one
        // region was recognised.
        Matcher box = Pattern.compile("region 1 at \\d+,(\\d+) size \\d+x(\\d+)").matcher(text);
        assertTrue(text, box.matches());
        // Dividing by drawView.scale puts the region's top and height in the same screen units as
        // y.
        float top = Integer.parseInt(box.group(1)) / smear[0].drawView.scale;
        float bottom = top + Integer.parseInt(box.group(2)) / smear[0].drawView.scale;
        // The box must hold the stroke's y and be less than two screen line heights tall, so it
        // covers the smeared line rather than a wider area.
        assertTrue(text, top <= y && y <= bottom && bottom - top < 2 * first.height() * scale);
    }

    @Test
    public void serviceErrorShowsRetryState() throws Exception {
        // With failNext set, the recognition comes back as a service error; the count read
        // beforehand shows that exactly one request was sent.
        OcrApi.failNext = true;
        int requests = OcrApi.requests;
        CameraIdentifyActivity activity = pickAndRecognise();
        TextView error = activity.findViewById(R.id.tv_camera_result_error);
        waitFor("the error line shows", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.ocr_identify_fail_service_exceptions), error.getText().toString());
        TextView button = activity.findViewById(R.id.tv_camera_result_to_ocr);
        assertEquals(activity.getString(R.string.ocr_btn_camera_result_identify_retry), button.getText().toString());
        assertEquals(10000, button.getTag());
        // The edit tools stay hidden while the screen shows its error state.
        assertEquals(View.GONE, activity.findViewById(R.id.cl_camera_result_bottomview_edit).getVisibility());
        assertEquals(requests + 1, OcrApi.requests);
    }
}
