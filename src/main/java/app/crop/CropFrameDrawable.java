/*
 * Draws a white rectangular crop frame with thicker L-shaped marks at its corners. setBounds grows
 * the given rectangle by inset on every side, and draw shrinks it back by the same amount. The
 * frame therefore lands on the rectangle the caller passed, while the drawable's bounds leave room
 * around it. All sizes are dp values converted with the screen density in the constructor.
 */
package app.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Crop frame drawable
 * 
 */
public class CropFrameDrawable extends Drawable {
    public final Paint strokePaint;
    public final Paint cornerPaint;
    public final int inset;
    public final Context context;
    public final float cornerLength;
    public final float cornerOffset;

    public CropFrameDrawable(Context context) {
        this.context = context;
        strokePaint = new Paint();
        strokePaint.setARGB(200, 50, 50, 50);
        strokePaint.setStrokeWidth(dpToPx(this.context, 1));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // setColor replaces the ARGB value set above, so both paints draw opaque white.
        strokePaint.setColor(Color.WHITE);
        cornerPaint = new Paint();
        cornerPaint.setARGB(200, 50, 50, 50);
        cornerPaint.setStrokeWidth(dpToPx(this.context, 3));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(Color.WHITE);
        cornerLength = dpToPxFloat(this.context, 20);
        // Half the 3dp corner stroke width, so each horizontal corner stroke starts at the outer
        // edge of the vertical one and fills the corner. At density 2 this is (6 + 0.5) / 2 = 3.25
        // px.
        cornerOffset = dpToPxFloat(this.context, 3) / 2;
        // Half of the rounded 50dp value. At density 2 that is 100 / 2 = 50 px on each side.
        inset = dpToPx(this.context, 50) / 2;
    }

    public int getDefaultWidth() {
        return dpToPx(this.context, 50);
    }

    public int getDefaultHeight() {
        return dpToPx(this.context, 50);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // Skips drawing while right or bottom is 0, as with the default empty bounds.
        if (bounds.bottom == 0 || bounds.right == 0) {
            return;
        }

        final int top = bounds.top + inset;
        final float left = bounds.left + inset;
        final float right = bounds.right - inset;
        final float bottom = bounds.bottom - inset;

        // Draw frame
        canvas.drawRect(left, top, right, bottom, strokePaint);
        // Draw 4 corner cross lines
        canvas.drawLine(left - cornerOffset, top, left + cornerLength, top, cornerPaint);
        canvas.drawLine(left, top, left, top + cornerLength, cornerPaint);
        canvas.drawLine(right + cornerOffset, top, right - cornerLength, top, cornerPaint);
        canvas.drawLine(right, top, right, top + cornerLength, cornerPaint);
        canvas.drawLine(left - cornerOffset, bottom, left + cornerLength, bottom, cornerPaint);
        canvas.drawLine(left, bottom, left, bottom - cornerLength, cornerPaint);
        canvas.drawLine(right + cornerOffset, bottom, right - cornerLength, bottom, cornerPaint);
        canvas.drawLine(right, bottom, right, bottom - cornerLength, cornerPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setBounds(Rect bounds) {
        // Only this Rect overload adds the inset. Calling setBounds with four ints goes straight
        // to Drawable and is not expanded.
        super.setBounds(new Rect(bounds.left - inset, bounds.top - inset, bounds.right + inset, bounds.bottom + inset));
    }

    public int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel. dpToPxFloat adds the same
        // 0.5 but keeps the fraction.
        float px = dp * context.getResources().getDisplayMetrics().density + 0.5f;
        return (int) px;
    }

    public float dpToPxFloat(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density + 0.5f;
        return px;
    }
}
