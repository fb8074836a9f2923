/*
 * Gathers static media helpers for the OCR screens: loading bitmaps from files and URIs, finding
 * the newest image in the camera or screenshot folder, and saving bitmaps to the gallery or the
 * OCR folder. It also has layout-height and navigation-bar checks. The TaskRunner.TaskCallback
 * factories return lambdas that only emit the result of a synchronous helper, so the blocking work
 * runs wherever the caller subscribes them. Below Android Q it queries MediaStore by bucket id and
 * writes to public external storage; on Q and above it delegates to MediaUtils.
 */
package app.imageutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;

import com.evrovan.ocr.R;
import com.evrovan.ocr.bean.OcrIdentifyTypeData;

import app.subscription.Subscription;
import app.subscription.TaskRunner;
import app.subscription.scheduler.IoScheduler;
import app.provider.BitmapUtils;
import app.provider.MediaUtils;
import app.provider.NetworkUtils;
import app.provider.StringUtils;
import app.provider.ImageDecoder2;
import app.device.DeviceInfo3;
import app.device.ScreenMetrics;
import app.util.zip.FileIOUtils;
import com.app.privacy.compliance.system.ContentQueryHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class MediaHelper {
    public static final String cameraDirectory = Environment
        .getExternalStorageDirectory().toString() + "/DCIM/Camera";
    /**
     * This is the camera folder's bucket id, in the same form queryLatestScreenshot compares
     * against the bucket_id column.
     */
    public static final String cameraBucketId = pathHash(cameraDirectory);
    /**
     * Maps the OCR mode constants to their label string resources; the array is sized for the two
     * entries added in the static block.
     */
    public static final SparseIntArray ocrTypeLabels = new SparseIntArray(2);

    static {
        ocrTypeLabels.put(OcrIdentifyTypeData.OCR_SCAN, R.string.ocr_identify_type_textscan);
        ocrTypeLabels.put(OcrIdentifyTypeData.OCR_TRANSLATE, R.string.ocr_identify_type_translate);
    }


    @NonNull
    public static TaskRunner.TaskCallback<Pair<String, Bitmap>> uriBitmapLoader
        (final Context context, final Uri uri) {
        // The decode is deferred until the callback runs. It emits null when the context or uri is
        // null, the scheme is unsupported, or decoding throws.
        return emitter -> emitter.emit(loadBitmapFromUri(context, uri));
    }

    @NonNull
    public static TaskRunner.TaskCallback<Pair<Long, String>> latestScreenshotLoader(@NonNull Context context) {
        // Only the application context is captured, so the callback does not hold on to the
        // context that was passed in.
        final Context appContext = context.getApplicationContext();
        return emitter -> emitter.emit(queryLatestScreenshot(appContext));
    }

    @NonNull
    public static TaskRunner.TaskCallback<Bitmap> bitmapLoader
        (@NonNull final String filepath) {
        return emitter -> emitter.emit(decodeFileIfExists(filepath));
    }

    /**
     * 保存预览图。
     */
    public static void savePreview(final Context context, final Bitmap bitmap) {
        // This is fire-and-forget: it runs on the IO scheduler with no subscriber handlers, so the
        // caller never receives the save result. It always targets preview.jpg in the OCR root.
        TaskRunner.fromCallable(() -> BitmapUtils.saveBitmap(bitmap,
            OcrFileManager.ocrRootDirectory().getAbsolutePath(),
            "preview.jpg")).subscribeOn(IoScheduler.instance()).subscribe();
    }

    @NonNull
    public static TaskRunner.TaskCallback<Boolean> bitmapSaver
        (@NonNull final Context context, @NonNull final Bitmap bitmap) {
        return emitter -> emitter.emit(saveBitmapToGallery(context, bitmap));
    }

    public static String pathHash(String filepath) {
        // The path is lowercased before hashing, so "/Storage/DCIM/Camera" and
        // "/storage/dcim/camera" give the same decimal string.
        return String.valueOf(filepath.toLowerCase().hashCode());
    }

    public static String screenshotDirectory() {
        String directory = Environment.getExternalStorageDirectory()
            .toString() + "/DCIM/Screenshots";
        // DCIM/Screenshots is preferred. Pictures/Screenshots is returned when the first is
        // absent, and it is not itself checked for existence.
        if (!FileIOUtils.isFileExists(directory)) {
            directory = Environment.getExternalStorageDirectory()
                .toString() + "/Pictures/Screenshots";
        }
        return directory;
    }

    @Nullable
    @SuppressLint("SogouBadMethodUseDetector")
    public static Bitmap decodeFileIfExists(@NonNull String filepath) {
        Bitmap bitmap = null;
        if (FileIOUtils.isFileExists(filepath)) {
            // The file is decoded at full size with no sampling. The result is null for a missing
            // file or when BitmapFactory cannot decode it.
            bitmap = BitmapFactory.decodeFile(filepath);
        }
        return bitmap;
    }

    @Nullable
    public static Pair<String, Bitmap> loadBitmapFromUri
        (Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        final String uriString = uri.toString();
        try {
            // Dispatch is by scheme prefix. Content URIs are keyed by the URI string and file URIs
            // by their path, while any other scheme falls through to null.
            if (uriString.startsWith("content://")) {
                Bitmap bitmap = ImageDecoder2.decodeUri(context, uri);
                return Pair.create(uriString, bitmap);
            } else if (uriString.startsWith("file://")) {
                String path = uri.getPath();
                if (path == null) return null;

                // File images are decoded with the screen width and height passed as the size
                // arguments.
                Point size = ScreenMetrics.getScreenSize(context.getApplicationContext());
                final Bitmap bitmap = ImageDecoder2.decodeFile(path, size.x, size.y);
                return Pair.create(path, bitmap);
            }
        } catch (Exception e) {
            // Any decode failure is printed and ends in the null return below.
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static Pair<Long, String> queryLatestScreenshot
        (@NonNull Context context) {
        Pair<Long, String> pair = null;
        if (MediaUtils.isAndroidQ()) {
            pair = MediaUtils.findLatestScreenshot(context);
        } else {
            String screenshotBucketId = pathHash(screenshotDirectory());
            String columns[] = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED,
            };
            // The selection limits rows to the camera or screenshot bucket. Sorting by
            // DATE_MODIFIED descending makes the first row the newest, and MediaStore stores
            // DATE_MODIFIED in seconds.
            String selection = "bucket_id in (\""
                + cameraBucketId + "\",\"" + screenshotBucketId + "\")";
            Cursor cursor = null;
            try {
                cursor = ContentQueryHelper.query(context.getContentResolver(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        columns, selection, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                // A null cursor returns null; the finally block still runs and skips the close.
                if (cursor == null) return null;

                if (cursor.moveToFirst()) {
                    long timestamp = cursor.getLong(
                            cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                    );
                    String filepath = cursor.getString
                            (cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    pair = Pair.create(timestamp, filepath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed on every path, including when the read throws.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return pair;
    }

    @SuppressLint("SogouBadMethodUseDetector")
    public static Boolean saveBitmapToGallery
        (@NonNull Context context, @NonNull Bitmap bitmap) {
        // On Android Q and above, saving is fully delegated; the code below is the pre-Q file
        // path.
        if (MediaUtils.isAndroidQ()) return MediaUtils.saveBitmapToGallery(context, bitmap);

        File dirfile = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File pictureSubDir = new File(dirfile, "examplecorp");
        // Creates the app's subfolder under public Pictures if it is missing.
        FileIOUtils.createOrExistsDir(pictureSubDir);

        // The file name is the current time in milliseconds followed by .jpg.
        String filename = System.currentTimeMillis() + ".jpg";
        File filepath = new File(pictureSubDir, filename);
        boolean result;
        try {
            FileOutputStream fos = new FileOutputStream(filepath);
            // The bitmap is encoded as JPEG at quality 100. A false result from compress still
            // flushes and closes the stream, then returns false below.
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (!result) return false;

        try {
            // This registers the written file with MediaStore. If that throws
            // FileNotFoundException the method returns false, even though the JPEG is already on
            // disk.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                filepath.getAbsolutePath(), filename, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The broadcast asks the media scanner to index the saved file, using a URI obtained from
        // ImageDecoder2.getUriForFile.
        Uri contentUri = ImageDecoder2.getUriForFile(context, filepath);
        intent.setData(contentUri);
        context.sendBroadcast(intent);
        return true;
    }

    public static float rotationDegrees(String rotate){
        // Null, empty and unrecognised rotation ids all map to 0 degrees.
        if(StringUtils.isEmpty(rotate)){
            return 0;
        }
        switch (rotate){
            case "ID_ROTATE_90":
                return 90;
            case "ID_ROTATE_180":
                return 180;
            case "ID_ROTATE_270":
                return 270;
            default:
                return 0;
        }
    }

    public static int photoEditBottomHeight(Context context) {
        return context.getResources().getDimensionPixelOffset
                (R.dimen.ocr_photo_edit_bottom_height);
    }

    public static int visibleHeight(Context context) {
        // This is the screen height minus the take-photo bottom bar; for example, a 2340 px screen
        // with a 300 px bar gives 2040.
        return ScreenMetrics.getScreenHeight(context)
                - takePhotoBottomHeight(context);
    }

    public static int takePhotoBottomHeight(Context context) {
        return context.getResources().getDimensionPixelOffset
                (R.dimen.ocr_take_photo_bottom_view_height);
    }

    public static boolean isDisabled(Context context) {
        return false;
    }

    public static boolean hasNavigationBar(Context context) {
        boolean result = false;
        // Checks run in order: full-screen-gesture devices, then navigation-gesture devices, then
        // the generic resource check. The first branch that applies decides the result.
        if (DeviceInfo3.hasFullScreenGestureSetting()) {
            if (Build.VERSION.SDK_INT >= 17) {
                // A setting of 0, which is also the default when the key is absent, counts as a
                // bar being present; below API 17 a bar is assumed.
                result = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) == 0;
            } else {
                result = true;
            }
        } else if (DeviceInfo3.hasNavigationGestureSetting()) {
            // Here too, a value of 0 or an absent key means gestures are off, so a bar is shown.
            result = Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0) == 0;
        } else {
            result = hasSoftNavigationBar(context);
        }

        return result;
    }

    public static boolean hasSoftNavigationBar(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework resource does not exist, which leaves result
        // false.
        int mainKeysId = res.getIdentifier("config_showNavigationBar",
            "bool", "android");
        boolean result = false;
        // has soft navigation bar?
        if (mainKeysId > 0) {
            result = res.getBoolean(mainKeysId);
        }
        // this variable will be "0" or "1".
        String emuKey = "";
        int isMainKeyEmulator = 0;
        // check again by reflection.
        try {
            // The system property is read by reflection. A value of "1", or navigationbar_is_min
            // equal to 1, forces false; "0" forces true; anything else keeps the resource value.
            Class lowClass = Class.forName("android.os.SystemProperties");
            Method m = lowClass.getMethod("get", String.class);
            emuKey = (String) m.invoke(lowClass, "qemu.hw.mainkeys");
            if (Build.VERSION.SDK_INT < 21) {
                // Below API 21 the flag is read from the System settings table, and from Global
                // otherwise.
                isMainKeyEmulator = Settings.System.getInt(context
                    .getContentResolver(), "navigationbar_is_min", 0);
            } else {
                isMainKeyEmulator = Settings.Global.getInt(context
                    .getContentResolver(), "navigationbar_is_min", 0);
            }
            if ("1".equals(emuKey) || isMainKeyEmulator == 1) {
                result = false;
            } else if ("0".equals(emuKey)) {
                result = true;
            }
        } catch (Exception e) {
            // we don't know
        }
        return result;
    }

    public static String saveBitmapToCache
        (@NonNull Context context, @NonNull Bitmap bitmap) {
        String timestamp = "" + System.currentTimeMillis();
        String filename = timestamp + ".jpg";
        // Saves into the OCR root under a current-milliseconds .jpg name.
        File file = FileIOUtils.getChildFile(OcrFileManager
            .ocrRootDirectory(), filename);
        String filepath = file.getAbsolutePath();
        // The size cap depends on the connection: 500 KB on Wi-Fi or Ethernet, 100 KB otherwise.
        // The path is returned even if the write failed, since compressAndSaveJpeg only prints
        // errors.
        OcrFileManager.compressAndSaveJpeg(context, bitmap,
            filepath, NetworkUtils.isWifiOrEthernetConnected(context));
        return filepath;
    }

    public static Bitmap captureView(View view) {
        // ARGB_4444 uses half the memory of ARGB_8888 at lower colour depth. The view must already
        // be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void cancelTask(Subscription subscription) {
        // Null and already-unsubscribed subscriptions are ignored.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
