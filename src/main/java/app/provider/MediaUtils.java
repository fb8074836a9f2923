/*
 * Android media and storage helpers: toasts, a gallery pick intent, SDK level checks, app storage
 * paths, saving a bitmap to the shared image collection, and finding the newest screenshot.
 * saveBitmapToGallery writes in two steps. It inserts a pending row built by
 * createImageContentValues with a one-day expiry, writes the PNG bytes, then updates the row to
 * clear the pending flag and the expiry. findLatestScreenshot queries the Screenshots bucket
 * newest first and reads only the first row.
 */
package app.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Pair;
import android.widget.Toast;

import com.app.privacy.compliance.system.ContentQueryHelper;

import java.io.File;
import java.io.OutputStream;

public class MediaUtils {

    public static void showToast(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static ContentValues createImageContentValues() {
        ContentValues values = new ContentValues();
        long dateTaken = System.currentTimeMillis();
        // The millisecond time keeps file names apart unless two saves land in the same
        // millisecond.
        String imageFileName = "sogou_recorder_" + dateTaken + ".png";
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFileName);
        String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "sogou";
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        // The media date columns take seconds, so the millisecond clock is divided by 1000.
        long mDateTaken = dateTaken / 1000;
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, mDateTaken);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, mDateTaken);
        // Expiry is one day after the save, in seconds: a save at 1,700,000,000,000 ms gives
        // 1,700,086,400. Publishing clears it again.
        long expiredTime = (dateTaken + 24 * 60 * 60 * 1000) / 1000;
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, expiredTime);
        // A pending value of 1 hides the row from other apps until saveBitmapToGallery sets it to
        // 0.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        return values;
    }

    public static Intent getPickImageIntent() {
        // Returns the same intent as createPickImageIntent, to which it only delegates.
        return MediaUtils.createPickImageIntent();
    }

    public static Intent createPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroidMToQ() {
        // True on API 23 through 28, since Q is API 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isAndroidQ();
    }

    public static String getExternalDirPath(@NonNull String dirName) {
        // Prefers the app's external files folder. When that is null, it falls back to a folder of
        // the same name under AppProvider's root directory, and that folder is not created here.
        File dir = AppProvider.Companion.getInstance().getContext().getExternalFilesDir(dirName);
        if (dir != null) {
            return dir.getAbsolutePath();
        } else {
            return AppProvider.Companion.getInstance().getRootDirectory().getAbsolutePath() + File.separator + dirName;
        }
    }

    @NonNull
    public static String getDefaultDownloadDir() {
        return getExternalDirPath("download");
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean saveBitmapToGallery(Context ctx, Bitmap bitmap) {
        String state = Environment.getExternalStorageState();
        final Uri uri;
        // Any storage state other than mounted selects the internal image collection.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        ContentValues imgInfoValues = MediaUtils.createImageContentValues();
        ContentResolver resolver = ctx.getContentResolver();
        // The row inserted here is the one later published, or deleted on failure.
        Uri outImageUri = resolver.insert(uri, imgInfoValues);
        try {
            try (OutputStream os = resolver.openOutputStream(outImageUri)) {
                // A failed compress returns false without the update, so the row stays pending
                // with its expiry.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                    return false;
                }
            }
            // the stream is closed before the entry is published
            imgInfoValues.clear();
            // The cleared values carry only these two columns, so the update sets pending to 0 and
            // removes the expiry without touching the name or path.
            imgInfoValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            imgInfoValues.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(outImageUri, imgInfoValues, null, null);
            return true;
        } catch (Exception e) {
            // The partial row is deleted only on API 30 and above. On Q it stays pending until its
            // expiry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(outImageUri, null);
            }
            return false;
        }
    }

    /**
     * Pair(timestamp, filePath)
     */
    public static Pair<Long, String> findLatestScreenshot(Context context) {
        Pair<Long, String> longStringPair = null;
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATE_MODIFIED};
        // Matches rows whose bucket display name is exactly Screenshots, passed as a bound
        // argument.
        final String BUCKET = "Screenshots";
        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
        String[] selectionArgs = {BUCKET};
        // Sorts by newest DATE_TAKEN first, so moveToFirst lands on the latest shot.
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        Cursor cursor = ContentQueryHelper.query(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The returned time is DATE_MODIFIED, a value in seconds, while the sort uses
                    // DATE_TAKEN.
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
                    long timeInMillis = cursor.getLong(columnIndex);
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    longStringPair = Pair.create(timeInMillis, filePath);
                }
            }
        } catch (Exception e) {
            // a failed read yields null
        } finally {
            // Closes the cursor on every path, including an empty result and a failed read.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return longStringPair;
    }

}
