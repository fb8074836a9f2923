/*
 * Bitmap helpers for writing to files, checking and releasing memory, choosing a decode sample
 * size, and rotating. saveBitmap creates the folder and hands off to saveBitmapToFile. That method
 * rejects empty or recycled bitmaps, writes through a buffered stream and closes it quietly on
 * every path. The recycle helpers treat a null bitmap as already recycled, so callers may pass
 * null.
 */
package app.provider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import app.util.zip.FileIOUtils;
import app.support.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static boolean saveBitmap(Bitmap bitmap, String dir, String filename) {
        boolean isSave = false;
        try {
            File fileDir = new File(dir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(dir, filename);
            // Always PNG at quality 100 and without recycling, so the caller still owns the bitmap
            // afterwards.
            isSave = saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.PNG, 100, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSave;
    }

    /***
     获取bitmap对象是否已经回收
     */
    public static boolean isRecycled(Bitmap bitmap) {
        // Starting at true makes a null bitmap read as recycled, which lets recycleBitmap skip it
        // without a null check.
        boolean isRecycled = true;
        if (bitmap != null) {
            isRecycled = bitmap.isRecycled();
        }
        return isRecycled;
    }

    /***
     * 回收bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (!isRecycled(bitmap)) {
            bitmap.recycle();
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        if (options == null) {
            return 1;
        }
        return computeSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
    }

    /**
     * Doubles the sample size while both halved sides, divided by it, still exceed the request, so
     * the decoded size never drops below the request. Example: 4000x3000 asked at 1000x750 halves
     * to 2000x1500. Size 1 passes (2000>1000 and 1500>750), so it becomes 2. Then 1000>1000 fails,
     * and the result is 2, which decodes at 2000x1500.
     */
    public static int computeSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static boolean isEmpty(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        BufferedOutputStream os = null;
        boolean ret = false;
        try {
            if (isEmpty(bitmap)) {
                return false;
            }
            if (bitmap.isRecycled()) {
                return false;
            }
            // Nothing is written when createFile reports failure, and ret then stays false.
            if (FileIOUtils.createFile(file)) {
                os = new BufferedOutputStream(new FileOutputStream(file));
                ret = bitmap.compress(format, quality, os);
                // Recycling happens after compress has returned, whether or not compress
                // succeeded.
                if (recycle) {
                    bitmap.recycle();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Also runs on the early returns, where os is still null.
            IoUtils.closeQuietly(os);
        }
        return ret;
    }

    public static Bitmap rotateBitmap(Bitmap image, float rotation) {
        if (isEmpty(image)) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Uses the full source area, and filter true smooths the rotated pixels.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

}
