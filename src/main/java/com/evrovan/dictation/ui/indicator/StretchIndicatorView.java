/*
 * Draws a row of dots with one wider rounded bar marking the current item, and animates that bar
 * toward the next item as setProgress is fed a fraction and a position. setProgress turns its
 * input into the fields progress and offset and invalidates. onDraw then shifts the canvas with
 * applyAlignment and picks drawStretch (mode 0) or drawSlide (any other mode). Stretch mode
 * shrinks the current bar while the next item grows into a bar, and the gradient moves from one
 * bar to the other at the halfway point. Slide mode moves one bar of fixed width across the dots.
 */
package com.evrovan.dictation.ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.device.DisplayUtils;

public class StretchIndicatorView extends View {

    // 圆角半径
    public static final float DEFAULT_RADIUS = DisplayUtils.dpToPxFloat(1.5f);
    // 间隔
    public static final float DEFAULT_SPACING = DisplayUtils.dpToPxInt(5);

    public static final float DEFAULT_WIDTH = DisplayUtils.dpToPxInt(16);

    /**
     * Both stops are the same color, so the gradient renders as one flat color.
     */
    public static final int[] DEFAULT_COLORS = new int[]{0x1A000000, 0x1A000000};

    /**
     * Fill color for the dots only; the bars use fillDrawable's own color, set in init.
     */
    public int fillColor;
    public int strokeColor;
    //圆角矩形背景
    public GradientDrawable gradientDrawable;
    /**
     * Plain bar drawable; drawIndicator swaps between it and gradientDrawable by progress and by
     * whether the bar is growing.
     */
    public GradientDrawable fillDrawable;
    /**
     * Outline width in pixels that also pads every shape: a dot spans 2 * (radius + strokeWidth)
     * and a bar spans itemWidth + 2 * strokeWidth.
     */
    public int strokeWidth;
    public float radius;
    public float spacing;
    public float itemWidth;
    // 0: 居中, 1: 顶部对齐
    public int alignMode;
    /**
     * Reused rectangle: updateBounds fills it and drawIndicator hands it to a drawable, so they
     * must be called in that order.
     */
    public Rect bounds;
    public Paint paint;
    /**
     * Item the bar starts from; the bar moves toward position + 1 as offset grows.
     */
    public int position;
    public float offset; // 偏移量
    public int itemCount;

    public float progress;
    // 0: 拉伸模式, 1: 滑动模式
    public int mode = 0;

    public Interpolator interpolator = new LinearInterpolator();

    public StretchIndicatorView(Context context) {
        super(context);
        init();
    }

    public StretchIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shared by both constructors; it creates the drawables, Rect and Paint once, so drawing
     * reuses them.
     */
    public final void init() {
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setColors(DEFAULT_COLORS);

        fillDrawable = new GradientDrawable();
        fillDrawable.setShape(GradientDrawable.RECTANGLE);
        fillDrawable.setColor(0x1A000000);
        fillColor = 0x1A000000;
        strokeColor = 0x19000000;
        radius = DEFAULT_RADIUS;
        spacing = DEFAULT_SPACING;
        itemWidth = DEFAULT_WIDTH;
        alignMode = 0;
        // Raw pixels, unlike the dp-converted defaults above.
        strokeWidth = 3;
        bounds = new Rect();
        initPaint();
    }


    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 对齐模式
     *
     * @param canvas 画布
     */
    public final void applyAlignment(Canvas canvas) {
        int totalWidth = getWidth();
        int totalHeight = getHeight();
        // Row width: itemCount - 1 dots, each spacing plus a stroked diameter, plus one bar.
        // Example: 3 items, radius 3, stroke 3, spacing 10, itemWidth 32 gives 2 * (10 + 12) + 32
        // + 6 = 82.
        float contentWidth = (itemCount - 1) * (spacing + (radius + strokeWidth) * 2) + itemWidth + strokeWidth * 2;
        float translateX = 0;
        float translateY = 0;
        // Any alignMode other than 0 or 1 leaves the canvas untranslated.
        if (alignMode == 0) {
            translateX = (totalWidth - contentWidth) / 2f;
            // The row is 2 * (radius + strokeWidth) tall, so moving up by half of that from the
            // view's middle centers it.
            translateY = (totalHeight / 2f - (radius + strokeWidth));
        } else if (alignMode == 1) {
            translateX = (totalWidth - contentWidth) / 2f;
            translateY = 0;
        }

        canvas.translate(translateX, translateY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount <= 0) {
            return;
        }
        applyAlignment(canvas);
        if (mode == 0) {
            drawStretch(canvas);
        } else {
            drawSlide(canvas);
        }
    }

    public final void drawSlide(Canvas canvas) {
        // Slide geometry spaces centers by spacing + 2 * radius without the stroke, which matches
        // setProgress's mode-1 step, so a full offset moves the bar exactly one item.
        float start = position * spacing + position * 2 * radius + offset;
        float end = start + itemWidth;
        for (int i = 0; i < itemCount; i++) {
            float left;
            if (i <= position) {
                left = i * spacing + (1 + i * 2) * radius;
            } else {
                // Items after the bar are pushed right by itemWidth - 2 * radius, the extra room
                // the bar takes over a dot.
                left = i * spacing + (1 + (i - 1) * 2) * radius + itemWidth;
            }
            // Dots whose center lies inside the bar, with radius of slack at each end, are hidden
            // under it.
            if (left >= start + radius && left <= end - radius) {
                continue;
            }
            drawDot(canvas, left, radius, radius);
        }
        canvas.translate(start, 0);
        gradientDrawable.setCornerRadius(radius + strokeWidth);
        bounds.set(0, 0, (int) (itemWidth), (int) (2 * (radius + strokeWidth)));
        gradientDrawable.setBounds(bounds);
        gradientDrawable.draw(canvas);
    }

    public final void drawStretch(Canvas canvas) {
        gradientDrawable.setCornerRadius(radius + strokeWidth);
        fillDrawable.setCornerRadius(radius + strokeWidth);

        // Left edge of the current bar: position stroked dots and their spacings precede it.
        float start = position * spacing + position * 2 * (radius + strokeWidth);
        float end = start + itemWidth + strokeWidth * 2;
        // An offset within this tolerance counts as at rest, so only one bar is drawn.
        if (offset < 0.000001f) {
            for (int i = 0; i < itemCount; i++) {
                float left;
                if (i < position) {
                    // drawDot takes the center x, hence the (1 + 2i) half-diameters.
                    left = i * spacing + (1 + i * 2) * (radius + strokeWidth);
                } else if (i > position) {
                    left = i * spacing + (1 + (i - 1) * 2) * (radius + strokeWidth) + itemWidth + strokeWidth * 2;
                } else {
                    continue;
                }
                drawDot(canvas, left, radius, radius);
            }
            updateBounds((int) start, 0, (int) end, (int) (2 * (radius + strokeWidth)));
            drawIndicator(canvas, false);
        } else {
            // The current bar shrinks from its right while the next item grows into a bar from its
            // left, so both items are skipped in the dot loop.
            if (position != itemCount - 1) {
                for (int i = 0; i < itemCount; i++) {
                    float left;
                    if (i < position) {
                        left = i * spacing + (1 + i * 2) * (radius + strokeWidth);
                    } else if (i > position + 1) {
                        left = i * spacing + (1 + (i - 1) * 2) * (radius + strokeWidth) + itemWidth + strokeWidth * 2;
                    } else {
                        continue;
                    }
                    drawDot(canvas, left, radius, radius);
                }
                //第一个矩形 缩短
                float start1 = position * spacing + position * 2 * (radius + strokeWidth);
                float end1 = start1 + itemWidth + strokeWidth * 2;
                // At full stretch offset = itemWidth - 2 * radius, which leaves a width of 2 *
                // (radius + strokeWidth), a dot's size.
                updateBounds((int) start1, 0, (int) (end1 - offset), (int) (2 * (radius + strokeWidth)));
                drawIndicator(canvas, false);

                //第二个矩形 拉伸
                float start2 = (position + 1) * spacing + (position + 1) * 2 * (radius + strokeWidth);
                end1 = start2 + itemWidth + strokeWidth * 2;
                // The right edge stays where the next item's bar would end and the left edge moves
                // left by offset, so this bar grows by exactly what the first shrinks.
                updateBounds((int) (end1 - 2 * (radius + strokeWidth) - offset), 0, (int) (end1), (int) (2 * (radius + strokeWidth)));
                drawIndicator(canvas, true);
            } else { // 处理最后一个item 的情况
                //第一个矩形 拉伸
                float left = 0;
                // Wrap-around from the last item to the first: the first item grows from a
                // dot-sized bar at the row's left edge, and everything after it shifts right by
                // offset.
                float right = 2 * (radius + strokeWidth) + offset;
                updateBounds((int) left, 0, (int) (right), (int) (2 * (radius + strokeWidth)));
                drawIndicator(canvas, true);

                //中间的圆点
                float start1 = right - (radius + strokeWidth);
                float end1 = start1;

                for (int i = 1; i < itemCount - 1; i++) {
                    // With radius 3, stroke 3, spacing 10 and offset 0, right is 12, and dot 1
                    // lands at 10 + 6 + 12 = 28, one spacing past the first item.
                    end1 = i * spacing + (1 + (i - 1) * 2) * (radius + strokeWidth) + right;
                    drawDot(canvas, end1, radius, radius);
                }
                //最后一个矩形 缩短
                start1 = end1 + radius + strokeWidth + spacing;
                end1 = position * spacing + position * 2 * (radius + strokeWidth) + (itemWidth + strokeWidth * 2);
                updateBounds((int) start1, 0, (int) (end1), (int) (2 * (radius + strokeWidth)));
                drawIndicator(canvas, false);
            }
        }
    }


    /**
     * 更新范围
     */
    public final void updateBounds(int left, int top, int right, int bottom) {
        // Applies the current stroke to both drawables before each bar is drawn; a zero width
        // skips the call.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            fillDrawable.setStroke(strokeWidth, strokeColor);
        }
        bounds.set(left, top, right, bottom);
    }


    /**
     * 画背景
     */
    public final void drawIndicator(Canvas canvas, boolean isGrowing) {
        // The highlight crosses between bars at 0.5: the growing bar is plain below it, and the
        // shrinking bar is plain above it. Example: at 0.3 the shrinking bar still has the
        // gradient. At exactly 0.5 both bars use the gradient.
        if (isGrowing) {
            if (progress < 0.5) {
                fillDrawable.setBounds(bounds);
                fillDrawable.draw(canvas);
            } else {
                gradientDrawable.setBounds(bounds);
                gradientDrawable.draw(canvas);
            }
        } else {
            if (progress > 0.5) {
                fillDrawable.setBounds(bounds);
                fillDrawable.draw(canvas);
            } else {
                gradientDrawable.setBounds(bounds);
                gradientDrawable.draw(canvas);
            }
        }

    }

    /**
     * 画点
     */
    public final void drawDot(Canvas canvas, float left, float top, float radius) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // Callers pass top = radius, so the center sits at radius + strokeWidth, the row's middle.
        // Adding half the stroke to the radius makes the centered outline end at radius +
        // strokeWidth.
        canvas.drawCircle(left, top + strokeWidth, radius + strokeWidth * .5f, paint);

        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawCircle(left, top + strokeWidth, radius + strokeWidth * .5f, paint);
        }
    }

    public void setProgress(float progress, int position, int mode) {
        this.position = position;
        this.mode = mode;
        // A negative fraction is moved up by one, e.g. -0.25 becomes 0.75.
        if (progress < 0) {
            progress += 1;
        }
        this.progress = interpolator.getInterpolation(progress);
        if (mode == 1) {
            this.offset = interpolator.getInterpolation(progress) * (spacing + radius * 2);
        } else {
            // Stretch step is itemWidth - 2 * radius; with itemWidth 32 px, radius 3 and fraction
            // 0.5 the offset is 13.
            this.offset = interpolator.getInterpolation(progress) * (itemWidth - radius * 2);
        }
        invalidate();
    }

    /**
     * Returns this so setters can be chained; each one invalidates so the next frame uses the new
     * value.
     */
    public StretchIndicatorView setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
        return this;
    }

    public StretchIndicatorView setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidate();
        return this;
    }

    /**
     * Same 0/1 values as mode; a later setProgress call overwrites it.
     */
    public StretchIndicatorView setIndicatorStyle(int mode) {
        this.mode = mode;
        invalidate();
        return this;
    }
}
