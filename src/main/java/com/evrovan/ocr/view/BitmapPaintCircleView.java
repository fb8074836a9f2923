/*
 * Draws a white disc at about 30% opacity with an opaque 1 dp white outline, centred in the view
 * and sized by setDiameter; startAnimation and stopAnimation only forward to a FadeAnimator bound
 * to this view.
 */
package com.evrovan.ocr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import app.device.DisplayUtils;
import app.imageutil.FadeAnimator;

/**
 * 带白色描边的半透明圆
 */
public class BitmapPaintCircleView extends View {

    public float radius = 0;
    public Paint paint;
    public final float density;
    public FadeAnimator animator;

    public BitmapPaintCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Halves before converting, so a 40 dp diameter becomes a radius of 20 dp in pixels.
     */
    public void setDiameter(float dp) {
        radius = DisplayUtils.dpToPx(getContext(), dp / 2f);
        invalidate();
    }

    public final void init() {
        animator = new FadeAnimator(this);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @MainThread
    public void startAnimation() {
        if (animator != null) {
            animator.cancelAnimation();
        }
    }

    @MainThread
    public void stopAnimation() {
        if (animator != null) {
            animator.fadeOutDelayed();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        // Must come after setColor, which also sets alpha; 76 of 255 is about 30%.
        paint.setAlpha(76);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        // Restores full alpha so the outline is not drawn at the fill's alpha of 76.
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f * density);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
