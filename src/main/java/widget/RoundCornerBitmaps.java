/*
 * Builds four square ARGB bitmaps, one per corner. Each is filled with the given color, and then a
 * quarter-circle wedge is cleared to transparent, leaving only the colored corner outside the
 * curve. The wedges share one RectF that is shifted between bitmaps so the circle's center sits at
 * each bitmap's inner corner. They also share one Paint, whose color and xfermode are reset before
 * each fill.
 */
package widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;

import app.provider.BitmapUtils;

public class RoundCornerBitmaps {
    public Bitmap topLeft;
    public Bitmap bottomLeft;
    public Bitmap bottomRight;
    public Bitmap topRight;

    /**
     * 生成固定半径的四个圆角bitmap对象
     */
    public static RoundCornerBitmaps create(int width, int radius, int color) {
        RoundCornerBitmaps bitmaps = new RoundCornerBitmaps();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        RectF srcF = new RectF(0, 0, width, width);
        RectF corner;
        //创建左上Bitmap
        bitmaps.topLeft = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas topLeftCanvas = new Canvas(bitmaps.topLeft);
        // The oval is centered at (width, width), the bitmap's bottom-right corner, with radius
        // width minus radius. For width 20 and radius 4 it spans 4 to 36, so pixels farther than
        // 16 from that corner stay colored.
        corner = new RectF(radius, radius, width * 2 - radius, width * 2 - radius);
        topLeftCanvas.drawRect(srcF, paint);
        // Under SRC_OUT the source shows only where the destination is transparent, so over an
        // opaque fill the wedge is cleared rather than painted red.
        paint.setColor(Color.RED);
        paint.setXfermode(xfermode);
        topLeftCanvas.drawArc(corner, 180, 90, true, paint);

        //创建左下Bitmap
        bitmaps.bottomLeft = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas bottomLeftCanvas = new Canvas(bitmaps.bottomLeft);
        // The Paint still carries SRC_OUT from the previous bitmap; without these resets, the fill
        // onto the empty bitmap would come out red.
        paint.setColor(color);
        paint.setXfermode(null);
        bottomLeftCanvas.drawRect(srcF, paint);
        paint.setColor(Color.RED);
        paint.setXfermode(xfermode);
        // The center moves to (width, 0), the top-right corner, and the 90 to 180 degree sweep
        // covers the lower-left quarter.
        corner.top = -width + radius;
        corner.bottom = width - radius;
        bottomLeftCanvas.drawArc(corner, 90, 90, true, paint);

        //创建右下Bitmap
        bitmaps.bottomRight = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas bottomRightCanvas = new Canvas(bitmaps.bottomRight);
        paint.setColor(color);
        paint.setXfermode(null);
        bottomRightCanvas.drawRect(srcF, paint);
        paint.setColor(Color.RED);
        paint.setXfermode(xfermode);
        // Copying top and bottom puts the center at (0, 0), the top-left corner; the 0 to 90
        // degree sweep is the lower-right quarter.
        corner.left = corner.top;
        corner.right = corner.bottom;
        bottomRightCanvas.drawArc(corner, 0, 90, true, paint);

        //创建右上Bitmap
        bitmaps.topRight = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas topRightCanvas = new Canvas(bitmaps.topRight);
        paint.setColor(color);
        paint.setXfermode(null);
        topRightCanvas.drawRect(srcF, paint);
        paint.setColor(Color.RED);
        paint.setXfermode(xfermode);
        // Only top and bottom change here; left and right keep the values set in the block above.
        corner.top = radius;
        corner.bottom = width * 2 - radius;
        // The center is now (0, width), the bottom-left corner, and 270 to 360 degrees is the
        // upper-right quarter.
        topRightCanvas.drawArc(corner, 270, 90, true, paint);

        return bitmaps;
    }

    /**
     * @return 获取左上角bitmap
     */
    public Bitmap getTopLeft() {
        return topLeft;
    }

    /**
     * @return 获取右上角bitmap
     *
     */
    public Bitmap getTopRight() {
        return topRight;
    }

    /**
     * @return 右下角bitmap
     */
    public Bitmap getBottomRight() {
        return bottomRight;
    }

    /**
     * @return 左下角bitmap
     */
    public Bitmap getBottomLeft() {
        return bottomLeft;
    }

    /**
     * 回收bitmap资源
     */
    public void recycle() {
        BitmapUtils.recycleBitmap(topLeft);
        BitmapUtils.recycleBitmap(bottomLeft);
        BitmapUtils.recycleBitmap(bottomRight);
        BitmapUtils.recycleBitmap(topRight);
    }
}
