package app.imageutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.device.ScreenMetrics;
import app.log.Logger3;
import app.provider.BitmapUtils;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.InputStream;

@SuppressLint("SogouBadMethodUseDetector")
public class BitmapLoader {
	
    /**
     * Decodes a bitmap from a file, sampled for the requested size and rotated by its EXIF orientation.
     * 
     * @return the bitmap, or null if decoding failed.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, options);

            // Calculate inSampleSize
            int sampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
            // This may raise the sample size or switch the pixel config, and it is what writes
            // inSampleSize into the options.
            limitSampleSize(options, sampleSize);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

            ExifInterface exif = new ExifInterface(pathName);
            // A missing orientation tag reads as 0, which falls to the default branch and leaves
            // the bitmap unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            int angle = 0;
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
            default:
                break;
            }
            if (angle != 0) {
                // Rotation produces a second bitmap, so it runs only when the angle is non-zero.
                bitmap = rotateBitmap(bitmap, angle);
            }
            return bitmap;
        } catch (Exception e) {
            Logger3.logStackTrace(e);
            return null;
        }
    }

    /**
     * Raises the sample size and lowers the bitmap config of large images, then sets the sample size on the options.
     */
    public static void limitSampleSize(BitmapFactory.Options options, int sampleSize) {
        // The estimate starts as a pixel count and is scaled by bytes per pixel below. Configs not
        // listed keep one byte per pixel.
        long byteCount = options.outWidth * options.outHeight;
        try {
            if (null != options.inPreferredConfig) {
                if (Bitmap.Config.ARGB_8888.name().equals(options.inPreferredConfig.name())) {
                    byteCount *= 4;
                } else if (Bitmap.Config.ARGB_4444.name().equals(options.inPreferredConfig.name())
                        || Bitmap.Config.RGB_565.name().equals(options.inPreferredConfig.name())) {
                    byteCount *= 2;
                }
            }
            // For example, 4000x3000 in ARGB_8888 is 48,000,000 bytes, which is over 30 MiB.
            // Sample 1 becomes 2, and the estimate drops to 12,000,000.
            if (sampleSize == 1 && byteCount > (1024 * 1024 * 30)) {
            	//检查图片是否太大，导致除了SampleSize不够，导致内存溢出
                byteCount = byteCount / 4;
                sampleSize = 2;
            } else if (byteCount > (1024 * 1024 * 50)) {
                sampleSize *= 2;
                byteCount = byteCount / (sampleSize * sampleSize);
            } else if (sampleSize > 1) {
                byteCount = byteCount / (sampleSize * sampleSize);
            }
            // If a sampled ARGB_8888 image still exceeds 20 MiB, ARGB_4444 halves the bytes per
            // pixel.
            if (null != options.inPreferredConfig && Bitmap.Config.ARGB_8888.name().equals(options.inPreferredConfig.name())
                    && byteCount > (1024 * 1024 * 20)) {
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                byteCount = byteCount / 2;
            }
        } catch (Exception e) {
            Logger3.logStackTrace(e);
        }
        // This is set outside the try so the sample size still reaches the options if a check
        // above throws.
        options.inSampleSize = sampleSize;
    }

    /**
     * Decodes the image behind the given uri, sampled to fit the screen size.
     * 
     * @return Bitmap The bitmap or null if the uri could not be opened.
     */
    @Nullable
    public static Bitmap decodeFromUri(@NonNull Context context, @NonNull Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // The bounds pass consumes the stream, so it is closed here and the uri is reopened
            // for the pixel decode.
            BitmapFactory.decodeStream(in, null, options);
        } catch (FileNotFoundException e) {
            Logger3.logStackTrace(e);
            return null;
        } finally {
            closeQuietly(in);
        }

        // Get screen size for sample bitmap size
        Point screenSize = ScreenMetrics.getScreenSize(context.getApplicationContext());
        // The screen size is the target size for sampling.
        limitSampleSize(options, BitmapUtils.calculateInSampleSize(options, screenSize.x, screenSize.y));
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // Only FileNotFoundException is caught. A stream that fails to decode yields null from
            // decodeStream.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (FileNotFoundException e) {
            Logger3.logStackTrace(e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Closes the given {@code Closeable}. Suppresses any exceptions.
     * 
     * @param closeable the {@code Closeable} to close, or {@code null}.
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is allowed and does nothing.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Returns a copy of the bitmap rotated by the specified degree.
     */
    public static Bitmap rotateBitmap(Bitmap bm, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // filter=true smooths the rotated pixels. The source bitmap is left as it is.
        Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        return bitmap;
    }

}
