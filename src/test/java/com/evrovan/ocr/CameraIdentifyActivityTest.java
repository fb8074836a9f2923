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
import android.net.Uri;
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
        // The host has no /system/fonts: the font check is taken as done.
        SKVManager.Companion.getInstance().putInt("KEY_SUPPORT_CHINESE", 0);
        // The crop tool was the last one used.
        OcrPreferences.getInstance(RuntimeEnvironment.getApplication()).setScanEditType(30001);
    }

    /** A white photo with two black bars, as a PNG file. */
    private static File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(40, 40, 200, 60, paint);
        canvas.drawRect(40, 100, 160, 120, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the camera screen, picks the photo from the album and clicks recognise on the crop tool. */
    private static CameraIdentifyActivity pickAndRecognise() throws Exception {
        File png = photo();
        CameraIdentifyActivity activity = Robolectric.buildActivity(CameraIdentifyActivity.class,
                CameraIdentifyActivity.createCameraIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Clicks are throttled to one per 500 ms of uptime.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_ocr_photo_album).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor("the crop tool shows the photo", () ->
                activity.findViewById(R.id.fl_camera_result_crop) != null
                        && activity.findViewById(R.id.cl_camera_result_part).getVisibility() == View.VISIBLE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_camera_result_to_ocr).performClick();
        return activity;
    }

    @Test
    public void pickedPhotoIsRecognisedAndSavedAsOcrSession() throws Exception {
        CameraIdentifyActivity activity = pickAndRecognise();
        ShadowActivity shadow = shadowOf(activity);
        Intent[] result = new Intent[1];
        waitFor("the result screen opens", () -> {
            Intent next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && OcrPhotoIdentifyResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                result[0] = next;
            }
            return result[0] != null;
        });

        OcrPhotoIdentifyResultActivity screen = Robolectric.buildActivity(OcrPhotoIdentifyResultActivity.class, result[0])
                .setup().get();
        String text = ((EditText) screen.findViewById(R.id.et_photo_identify_result)).getText().toString();
        // Two dark bars in the photo: two regions, one line each.
        assertTrue(text, text.startsWith("region 1 at ") && text.contains("\nregion 2 at "));
        assertEquals(2, text.split("\n").length);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.iv_photo_identify_result_save).performClick();
        MyDatabase db = MyDatabase.Companion.getInstance(screen);
        Session[] saved = new Session[1];
        waitFor("an OCR session is stored", () -> {
            for (Session s : db.sessionDao().getAllExistedSession()) {
                if (s.getType() == SessionType.Ocr) {
                    saved[0] = s;
                }
            }
            return saved[0] != null;
        });
        assertEquals(text, saved[0].getSummary());
    }

    @Test
    public void selectToolBoxesSitOnThePhotosText() throws Exception {
        // The Select tool was the last one used.
        OcrPreferences.getInstance(RuntimeEnvironment.getApplication()).setScanEditType(30000);
        File png = photo();
        CameraIdentifyActivity activity = Robolectric.buildActivity(CameraIdentifyActivity.class,
                CameraIdentifyActivity.createCameraIntent(RuntimeEnvironment.getApplication())).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_ocr_photo_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        OcrPhotoEditIntelligentFragment[] select = new OcrPhotoEditIntelligentFragment[1];
        waitFor("the boxes are placed and the tools are back", () -> {
            select[0] = (OcrPhotoEditIntelligentFragment) activity.getSupportFragmentManager().findFragmentByTag("INTELLIGENT_FRAGMENT_TAG");
            return select[0] != null && select[0].resultItems.size() > 0
                    && activity.findViewById(R.id.cl_camera_result_bottomview_edit).getVisibility() == View.VISIBLE;
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Taken back through the shown image's placement, a box's centre falls on each black bar of the photo.
        Matrix toPhoto = new Matrix();
        select[0].resultView.getImageMatrix().invert(toPhoto);
        Bitmap photo = activity.getBitmap();
        int onBars = 0;
        for (ClipPathRegion box : select[0].resultItems.keySet()) {
            float[] centre = {box.bounds.centerX(), box.bounds.centerY()};
            toPhoto.mapPoints(centre);
            if (centre[0] >= 0 && centre[1] >= 0 && centre[0] < photo.getWidth() && centre[1] < photo.getHeight()
                    && photo.getPixel((int) centre[0], (int) centre[1]) == Color.BLACK) {
                onBars++;
            }
        }
        assertEquals(2, onBars);
    }

    @Test
    public void serviceErrorShowsRetryState() throws Exception {
        OcrApi.failNext = true;
        int requests = OcrApi.requests;
        CameraIdentifyActivity activity = pickAndRecognise();
        TextView error = activity.findViewById(R.id.tv_camera_result_error);
        waitFor("the error line shows", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.ocr_identify_fail_service_exceptions), error.getText().toString());
        TextView button = activity.findViewById(R.id.tv_camera_result_to_ocr);
        assertEquals(activity.getString(R.string.ocr_btn_camera_result_identify_retry), button.getText().toString());
        assertEquals(10000, button.getTag());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_camera_result_bottomview_edit).getVisibility());
        assertEquals(requests + 1, OcrApi.requests);
    }
}
