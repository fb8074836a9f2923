/*
 * Draws a banner with rounded corners by painting corner bitmaps and a stroked rounded border over
 * the children. dispatchDraw sets the order: children, then corners, then border. The corner
 * bitmaps are built lazily from roundSize, borderWidth and roundColor on first draw, recycled on
 * detach, and rebuilt on a later draw.
 */
package com.evrovan.dictation.ui.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.evrovan.dictation.ui.R;

import app.provider.BitmapUtils;
import widget.RoundCornerBitmaps;

public class RoundBanner extends Banner {
    /**
     * Null until drawCorners builds it and again after detach.
     */
    public RoundCornerBitmaps corners;
    public Paint paint;
    public int borderWidth = 1;
    public int roundSize;
    public int roundColor;

    public RoundBanner(Context context) {
        this(context, null);
    }

    public RoundBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // roundSize defaults to 0, which turns the corner bitmaps off; roundColor defaults to
        // white.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.round_banner);
        roundSize = t.getDimensionPixelSize(R.styleable.round_banner_round_size, 0);
        roundColor = t.getColor(R.styleable.round_banner_round_color, Color.WHITE);
    }

    /**
     * The stroke follows the view bounds with corner radius roundSize; a borderWidth of zero or
     * less draws nothing.
     */
    public final void drawBorder(Canvas canvas) {
        if (borderWidth > 0) {
            if (paint == null) {
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(borderWidth);
                paint.setColor(ContextCompat.getColor(getContext(), R.color.divider_line_color));
            }
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, roundSize, roundSize, paint);
        }
    }

    public final void drawCorners(Canvas canvas) {
        if (corners == null) {
            // With no radius, corners stays null, so this check runs again on every draw.
            if (roundSize <= 0) return;
            corners = RoundCornerBitmaps.create(roundSize, borderWidth, roundColor);
        }

        //draw corners on canvas
        if (!BitmapUtils.isRecycled(corners.getTopLeft()))
            canvas.drawBitmap(corners.getTopLeft(), 0, 0, null);
        // Bitmaps on the bottom and right are offset by their own size: a 12px tall bitmap in a
        // 100px high view is drawn at y=88.
        if (!BitmapUtils.isRecycled(corners.getBottomLeft()))
            canvas.drawBitmap(corners.getBottomLeft(), 0,
                    getHeight() - corners.getBottomLeft().getHeight(), null);
        if (!BitmapUtils.isRecycled(corners.getTopRight()))
            canvas.drawBitmap(corners.getTopRight(),
                    getWidth() - corners.getTopRight().getWidth(),
                    0, null);
        if (!BitmapUtils.isRecycled(corners.getBottomRight()))
            canvas.drawBitmap(corners.getBottomRight(),
                    getWidth() - corners.getBottomRight().getWidth(),
                    getHeight() - corners.getBottomRight().getHeight(), null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The border is drawn after the corners so that the corner bitmaps do not cover it.
        super.dispatchDraw(canvas);
        drawCorners(canvas);
        drawBorder(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting corners to null lets drawCorners rebuild the bitmaps if the view is drawn again.
        if (corners != null) {
            corners.recycle();
            corners = null;
        }
    }

    /**
     * This reaches the paint and corner bitmaps only if set before they are first built, since
     * both keep the width they were created with.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }
}
