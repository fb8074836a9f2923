/*
 * Lets the user smear over an image to mark areas. The source bitmap is drawn scaled to fit and
 * centred, and over it lies an offscreen overlay the size of the view, filled with
 * half-transparent black. Strokes drawn into that overlay with DST_OUT erase the mask, so the
 * image shows through where the finger passed. Touch input builds one smoothed Path per stroke,
 * and each finished stroke is kept with its width so undo can rebuild the mask and getPathBitmap
 * can cut the smeared parts out of the source at its own resolution. setImage must run first,
 * because it creates the overlay and binds the internal canvas to it.
 */
package com.evrovan.ocr.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.device.DisplayUtils;

import java.util.ArrayList;

/**
 * 用于圈划
 */
public class BitmapRectDrawView extends View {

    /**
     * Draws into overlayBitmap, not onto the screen, and has no bitmap until the first setImage.
     */
    public Canvas canvas;
    public Paint strokePaint;
    public Paint maskPaint;
    public Paint clearPaint;
    public float lastY;
    public Path path;
    /**
     * Completed strokes in drawing order, replayed by onDraw after undo and by getPathBitmap.
     */
    public final ArrayList<Stroke> strokes = new ArrayList<>(0);
    /**
     * Field initialisers run after the View constructor, so getContext is already usable here; the
     * default width is 36 dp in pixels.
     */
    public int strokeWidth = DisplayUtils.dpToPx(getContext(), 36);
    public float lastX;
    public boolean moved;
    public boolean onlyShowImage = false;
    public final Rect viewRect = new Rect();
    public final Rect sourceRect = new Rect();
    public final Rect imageRect = new Rect();
    /**
     * Ratio of source pixels to view pixels, never below 1, set by setImage.
     */
    public float scale;

    public Bitmap sourceBitmap;
    public Bitmap overlayBitmap;
    /**
     * When true, onDraw replays every stored stroke instead of the current path; startStroke sets
     * it back to false.
     */
    public boolean redrawing = false;

    public SmearListener smearListener;

    public BitmapRectDrawView(Context context) {
        super(context);
        init();
    }

    public BitmapRectDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BitmapRectDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        this.path = new Path();
        this.canvas = new Canvas();
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setColor(0xff000000);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        // DST_OUT removes destination alpha wherever the stroke paints, so strokes cut holes in
        // the mask instead of adding black.
        this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        this.maskPaint = new Paint();
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setColor(0xff000000);
        // 0x80 gives the mask about 50% opacity.
        this.maskPaint.setAlpha(0x80);

        this.clearPaint = new Paint();
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }


    /**
     * Clears the drawing
     */
    public void clear() {
        // Notifies the listener first, then wipes the overlay with CLEAR and paints the mask back,
        // because CLEAR alone would leave the whole image uncovered.
        if (null != smearListener)
            smearListener.onStrokesCleared();
        this.canvas.drawPaint(this.clearPaint);
        this.path.reset();
        this.strokes.clear();
        this.canvas.drawRect(viewRect, maskPaint);
        invalidate();
    }


    /**
     * Ends the path at the last accepted point and stores it with the current width, so a later
     * setPaintStrokeWidth does not change it.
     */
    public final void finishStroke() {
        this.path.lineTo(lastX, lastY);
        strokes.add(new Stroke(path, strokeWidth));
    }

    /**
     * Does nothing with no strokes. Otherwise drops the newest stroke, repaints a full mask and
     * sets redrawing so onDraw replays the rest; the listener gets onStrokesCleared only when no
     * strokes remain.
     */
    public void undo() {
        if (strokes.size() < 1) {
            return;
        }
        redrawing = true;
        strokes.remove(strokes.size() - 1);
        if (strokes.size() == 0) {
            if (null != smearListener)
                smearListener.onStrokesCleared();
        }
        this.canvas.drawPaint(this.clearPaint);
        this.canvas.drawRect(viewRect, maskPaint);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setImage has supplied the source and created the overlay.
        if (sourceBitmap != null && overlayBitmap != null) {
            // 显示图片
            canvas.drawBitmap(sourceBitmap, sourceRect, imageRect, null);
            // 绘制圈涂范围
            if (redrawing) {
                for (Stroke stroke : strokes) {
                    strokePaint.setStrokeWidth(stroke.width);
                    this.canvas.drawPath(stroke.path, strokePaint);
                }
            } else {
                this.strokePaint.setStrokeWidth(this.strokeWidth);
                this.canvas.drawPath(this.path, this.strokePaint);
            }
            // 去掉不涂范围的颜色
            canvas.drawBitmap(overlayBitmap, viewRect, viewRect, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through while the view only displays the image.
        if (onlyShowImage) {
            return false;
        }
        this.moved = false;
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            // Reaching the end with moved false returns true for ACTION_DOWN, which keeps the
            // later move and up events coming to this view.
            case MotionEvent.ACTION_DOWN:
                this.startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                this.moved = true;
                this.continueStroke(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                this.finishStroke();
                invalidate();
                break;
        }
        if (!moved) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置监听
     */
    public void setOnSmearBitmapListener(SmearListener smearListener) {
        this.smearListener = smearListener;
    }

    public void setOnlyShowImage(boolean onlyShowImage) {
        this.onlyShowImage = onlyShowImage;
    }


    /**
     * Takes dp; only strokes started afterwards use the new width, since each stored stroke keeps
     * its own.
     */
    public void setPaintStrokeWidth(int strokeWidthDp) {
        this.strokeWidth = DisplayUtils.dpToPx(getContext(), strokeWidthDp);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
    }

    public final void startStroke(final float x, final float y) {
        redrawing = false;
        if (null != smearListener)
            smearListener.onStrokeStart();
        this.path = new Path();
        this.path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    public final void continueStroke(final float x, final float y) {
        final float dx = Math.abs(x - this.lastX);
        final float dy = Math.abs(y - this.lastY);
        // Moves under 4 px on both axes are skipped. Each accepted move curves from the previous
        // point toward the midpoint, which smooths the line: last point (10,10) and new point
        // (20,10) give quadTo with control (10,10) and end (15,10).
        if (dx >= 4 || dy >= 4) {
            this.path.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2, (y + this.lastY) / 2);
            this.lastX = x;
            this.lastY = y;
        }
    }

    /**
     * Ignores a null bitmap or a size that is not positive. The first call allocates the overlay
     * at width by height; later calls reuse it, erase it and drop all strokes.
     */
    public void setImage(int width, int height, Bitmap sourceBitmap) {
        if (sourceBitmap == null || width <= 0 || height <= 0) {
            return;
        }
        int imageHeight = sourceBitmap.getHeight();
        int imageWidth = sourceBitmap.getWidth();
        viewRect.set(0, 0, width, height);
        sourceRect.set(0, 0, imageWidth, imageHeight);
        this.sourceBitmap = sourceBitmap;
        if (overlayBitmap == null) {
            overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            canvas.setBitmap(overlayBitmap);
        } else {
            this.canvas.drawPaint(this.clearPaint);
            this.path = new Path();
            strokes.clear();
        }
        // Fits the image inside the view without enlarging it. A 2000x1000 image in a 1000x800
        // view gives ratios 2 and 1.25, so scale 2, a 1000x500 target and offsets (0,150); a
        // 500x400 image gets scale 1 and sits at (250,200).
        scale = Math.max(1, Math.max((float) imageWidth / width, (float) imageHeight / height));
        int destWidth = (int) (imageWidth / scale);
        int destHeight = (int) (imageHeight / scale);
        int x = (width - destWidth) / 2;
        int y = (height - destHeight) / 2;
        imageRect.set(x, y, destWidth + x, destHeight + y);
        // Covers the whole view, so everything stays masked until it is smeared.
        this.canvas.drawRect(viewRect, maskPaint);
    }

    /**
     * Returns null with no strokes or no view size. Otherwise draws the source centred on a canvas
     * the size of the view times scale, draws the strokes in view pixels onto an empty mask, then
     * scales the mask up by scale and applies it with DST_IN so only smeared source pixels remain.
     * With the 1000x800 view and scale 2 above, the canvas is 2000x1600 and the source sits at
     * (0,300), which is the on-screen offset of 150 times 2.
     */
    public Bitmap getPathBitmap() {
        if (strokes.isEmpty()) {
            return null;
        }
        if (viewRect.width() <= 0 || viewRect.height() <= 0) {
            return null;
        }
        final float width = viewRect.width() * scale;
        final float height = (int) (viewRect.height() * scale);
        Bitmap fullBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_4444);
        Bitmap maskBitmap = Bitmap.createBitmap(viewRect.width(), viewRect.height(), Bitmap.Config.ARGB_4444);
        Canvas fullCanvas = new Canvas(fullBitmap);
        Canvas maskCanvas = new Canvas(maskBitmap);
        float x = (width - sourceBitmap.getWidth()) / 2f;
        float y = (height - sourceBitmap.getHeight()) / 2f;
        fullCanvas.drawBitmap(sourceBitmap, x, y, null);
        // A new paint without DST_OUT, so the strokes paint opaque black into the transparent
        // mask.
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(0xff000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        for (Stroke stroke : strokes) {
            strokePaint.setStrokeWidth(stroke.width);
            maskCanvas.drawPath(stroke.path, strokePaint);
        }

        Paint maskPaint = new Paint();
        // DST_IN keeps the destination only where the mask has alpha and clears everything else.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        fullCanvas.drawBitmap(maskBitmap, matrix, maskPaint);
        return fullBitmap;
    }

    /**
     * onStrokeStart fires on every touch down; onStrokesCleared fires on clear and when undo
     * removes the last stroke.
     */
    public interface SmearListener {
        void onStrokesCleared();

        void onStrokeStart();
    }

    public static class Stroke {

        public Path path;
        public int width;

        public Stroke(Path path, int width) {
            this.path = path;
            this.width = width;
        }
    }
}
