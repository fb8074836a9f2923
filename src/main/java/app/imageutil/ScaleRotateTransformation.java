/*
 * Glide transformation that fits an image inside a box of 375 by 750 dp, keeping its aspect ratio,
 * and then rotates it by a fixed angle. The outWidth and outHeight that Glide passes are not used;
 * the box comes from the constructor's dp-to-pixel conversion.
 */
package app.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import app.device.DisplayUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;

public class ScaleRotateTransformation extends BitmapTransformation {

    public float rotationDegrees = 0;

    public int targetWidth = 0;

    public int targetHeight = 0;

    public ScaleRotateTransformation(Context context, float degrees) {
        super();
        this.rotationDegrees = degrees;
        targetWidth = DisplayUtils.dpToPx(context, 375);
        targetHeight = DisplayUtils.dpToPx(context, 750);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        float widthRatio = width / (float) targetWidth;
        float heightRatio = height / (float) targetHeight;
        // The larger ratio decides, so both sides fit. With a 1125×2250 px box and a 4000×3000
        // image, the ratios are 3.56 and 1.33, so the image scales to 1125×843. Ratios below 1
        // enlarge small images.
        float sampleRatio = Math.max(widthRatio, heightRatio);
        int targetW = (int) (width / sampleRatio);
        int targetH = (int) (height / sampleRatio);

        toTransform = Bitmap.createScaledBitmap(toTransform, targetW, targetH, true);

        // Rotation is skipped only when the angle is exactly zero.
        if(!BigDecimal.valueOf(0.0).equals(BigDecimal.valueOf(rotationDegrees))){

            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            // The matrix rotates the scaled bitmap, so a 90 or 270 degree turn swaps its sides;
            // 1125×843 becomes 843×1125.
            toTransform = Bitmap.createBitmap(toTransform,0, 0, targetW, targetH, matrix, true);

        }

        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
