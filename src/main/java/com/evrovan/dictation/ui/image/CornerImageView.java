/*
 * An image view that clips its drawable to a circle or a rounded rectangle with per-corner radii.
 * It draws an outer border, adds an inner border in circle mode only, and can fill the shape with
 * a mask color. XML attributes or dp setters set the widths and radii. onSizeChanged and
 * refreshShape then recompute the border rectangle, content rectangle and radius arrays that draw
 * reads. draw renders the image into an offscreen layer and can shrink it so the border does not
 * cover it. It then erases everything outside the shape with a PorterDuff mode chosen by API
 * level, and strokes the borders last, on top.
 */
package com.evrovan.dictation.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.evrovan.dictation.ui.R;

import app.device.DisplayUtils;

/**
 * 支持圆角，圆形和边框的ImageView
 */
public class CornerImageView extends GifView {

    public int borderWidth; // 圆角边框宽

    @ColorInt
    public int borderColor = Color.WHITE; // 圆角边框色

    public int innerBorderWidth; // 内部圆角边框宽

    @ColorInt
    public int innerBorderColor = Color.WHITE; // 内圆角边框框色

    /**
     * When above zero, this value overrides all four per-corner radii in updateRadii. The
     * per-corner setters zero it so their own value takes effect.
     */
    public int cornerRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;

    /**
     * Filled over the clipped shape after clipping. The default 0 equals Color.TRANSPARENT, so no
     * mask is drawn unless one is set.
     */
    @ColorInt
    public int maskColor;
    public boolean isCircle; // 是否圆形模式

    /**
     * Half the smaller view side, set in updateContentRect. Circle clipping and both circle
     * borders are measured from it.
     */
    public float circleRadius;
    public boolean isCoverSrc = false; // 边框是否覆盖图片

    public Context context;
    public int viewWidth;

    public int viewHeight;
    public float[] radii; // 实际圆角半径

    /**
     * Each entry is the outer radius minus half the border width. Clipping uses these, while the
     * border stroke uses radii; for example, a 20 px radius with an 8 px border gives 16.
     */
    public float[] innerRadii; // 内部圆角半径

    public RectF borderRect; // 圆角边框实际大小

    public RectF contentRect; // 图片显示大小

    public Paint paint; // 画笔

    public Path clipPath; // 裁剪形状

    public Xfermode xfermode; // 裁剪模式

    public Path differencePath; // 差分形状

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //读入外部传入的各种参数
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView, 0, 0);

        // Looping over only the attributes actually present keeps each field's default for any
        // attribute the XML leaves out.
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.CornerImageView_is_cover_src) {
                isCoverSrc = ta.getBoolean(attr, isCoverSrc);
            } else if (attr == R.styleable.CornerImageView_is_circle) {
                isCircle = ta.getBoolean(attr, isCircle);
            } else if (attr == R.styleable.CornerImageView_border_width) {
                borderWidth = ta.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == R.styleable.CornerImageView_border_color) {
                borderColor = ta.getColor(attr, borderColor);
            } else if (attr == R.styleable.CornerImageView_inner_border_width) {
                innerBorderWidth = ta.getDimensionPixelSize(attr, innerBorderWidth);
            } else if (attr == R.styleable.CornerImageView_inner_border_color) {
                innerBorderColor = ta.getColor(attr, innerBorderColor);
            } else if (attr == R.styleable.CornerImageView_corner_radius) {
                cornerRadius = ta.getDimensionPixelSize(attr, cornerRadius);
            } else if (attr == R.styleable.CornerImageView_corner_top_left_radius) {
                topLeftRadius = ta.getDimensionPixelSize(attr, topLeftRadius);
            } else if (attr == R.styleable.CornerImageView_corner_top_right_radius) {
                topRightRadius = ta.getDimensionPixelSize(attr, topRightRadius);
            } else if (attr == R.styleable.CornerImageView_corner_bottom_left_radius) {
                bottomLeftRadius = ta.getDimensionPixelSize(attr, bottomLeftRadius);
            } else if (attr == R.styleable.CornerImageView_corner_bottom_right_radius) {
                bottomRightRadius = ta.getDimensionPixelSize(attr, bottomRightRadius);
            } else if(attr == R.styleable.CornerImageView_mask_color) {
                maskColor = ta.getColor(attr, maskColor);
            }
        }
        ta.recycle();

        //圆角半径，每个角为x和y半径，从左上角顺时针方向开始
        radii = new float[8];
        //圆角半径，每个角为x和y半径，从左上角顺时针方向开始
        innerRadii = new float[8];
        //圆角边框实际大小
        borderRect = new RectF();
        //图片显示大小
        contentRect = new RectF();
        //画笔
        paint = new Paint();
        //裁剪形状
        clipPath = new Path();
        //裁剪模式
        if (Build.VERSION.SDK_INT <= 27) {
            // Up to API 27, DST_IN keeps layer pixels only where the shape is drawn. From API 28
            // the area outside the shape is drawn with DST_OUT instead, so differencePath exists
            // only on that branch.
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            differencePath = new Path();
        }
        // This runs after the attributes are read, so the radius arrays reflect them.
        // updateInnerBorder then drops the inner border outside circle mode.
        updateRadii();
        updateInnerBorder();
    }

    public void setBorderWidth(int dpWidth) {
        borderWidth = DisplayUtils.dpToPx(context, dpWidth);
        refreshShape(false);
    }

    // 设置圆角
    public void setCornerRadius(int dpWidth) {
        cornerRadius = DisplayUtils.dpToPx(context, dpWidth);
        // Passing false keeps cornerRadius, so this uniform value overrides any per-corner radii.
        refreshShape(false);
    }

    public void setCornerTopLeftRadius(int dpWidth) {
        topLeftRadius = DisplayUtils.dpToPx(context, dpWidth);
        // Passing true clears cornerRadius, which would otherwise override this corner in
        // updateRadii.
        refreshShape(true);
    }

    public void setCornerTopRightRadius(int dpWidth) {
        topRightRadius = DisplayUtils.dpToPx(context, dpWidth);
        refreshShape(true);
    }

    public void setCornerBottomLeftRadius(int dpWidth) {
        bottomLeftRadius = DisplayUtils.dpToPx(context, dpWidth);
        refreshShape(true);
    }

    public void setCornerBottomRightRadius(int dpWidth) {
        bottomRightRadius = DisplayUtils.dpToPx(context, dpWidth);
        refreshShape(true);
    }

    public void setBorderColor(@ColorInt int borderColor) {
        this.borderColor = borderColor;
        // A color change affects only painting, so invalidating is enough and no geometry is
        // recomputed.
        invalidate();
    }

    public void setInnerBorderWidth(int dpWidth) {
        innerBorderWidth = DisplayUtils.dpToPx(context, dpWidth);
        // Outside circle mode this resets the width to 0, so the inner border only takes effect
        // when isCircle is true.
        updateInnerBorder();
        invalidate();
    }

    public void setInnerBorderColor(@ColorInt int borderColor) {
        this.innerBorderColor = borderColor;
        invalidate();
    }

    public void setMaskColor(@ColorInt int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    /**
     * Same as setBorderWidth, but takes pixels with no dp conversion.
     */
    public void setBorderPxWidth(int pxWidth) {
        borderWidth = pxWidth;
        refreshShape(false);
    }

    // 更新圆角边框区域
    public final void updateBorderRect() {
        if (!isCircle) {
            // The rectangle is inset by half the border width because a stroke is centered on its
            // path. For example, a 100x80 view with a 4 px border gives (2, 2, 98, 78), which
            // keeps the whole stroke inside the view.
            borderRect.set(borderWidth / 2.0f, borderWidth / 2.0f, viewWidth - borderWidth / 2.0f,
                    viewHeight - borderWidth / 2.0f);
        }
    }

    // 更新图片显示区域，对图片是否覆盖边框进行处理
    public final void updateContentRect() {
        if (isCircle) {
            circleRadius = Math.min(viewWidth, viewHeight) / 2f;
            // For example, a 120x80 view gives radius 40 and a content rect of (20, 0, 100, 80), a
            // centered square.
            contentRect.set(viewWidth / 2f - circleRadius, viewHeight / 2f - circleRadius,
                    viewWidth / 2f + circleRadius, viewHeight / 2f + circleRadius);
        } else {
            // If isCoverSrc made contentRect share borderRect earlier, a fresh rect is made here
            // so the set below does not overwrite borderRect.
            if (contentRect == borderRect) {
                contentRect = new RectF();
            }
            contentRect.set(0, 0, viewWidth, viewHeight);
            if (isCoverSrc) {
                // Sharing the object means clipping follows the border's centerline, and later
                // updateBorderRect calls carry over to contentRect.
                contentRect = borderRect;
            }
        }
    }

    // 更新圆角半径
    public final void updateRadii() {
        if (isCircle) {
            // Circle clipping uses circleRadius, so no corner radii are needed.
            return;
        }

        if (cornerRadius > 0) {
            for (int i = 0; i < radii.length; i++) {
                radii[i] = cornerRadius;
                // For example, cornerRadius 20 px and borderWidth 8 px give 20 in every outer
                // entry and 16 in every inner one.
                innerRadii[i] = cornerRadius - borderWidth / 2.0f;
            }
        } else {
            radii[0] = radii[1] = topLeftRadius; // 从左上角顺时针方向的圆角值
            radii[2] = radii[3] = topRightRadius;
            radii[4] = radii[5] = bottomRightRadius;
            radii[6] = radii[7] = bottomLeftRadius;

            innerRadii[0] = innerRadii[1] = topLeftRadius - borderWidth / 2.0f; // 从左上角顺时针方向的圆角值
            innerRadii[2] = innerRadii[3] = topRightRadius - borderWidth / 2.0f;
            innerRadii[4] = innerRadii[5] = bottomRightRadius - borderWidth / 2.0f;
            innerRadii[6] = innerRadii[7] = bottomLeftRadius - borderWidth / 2.0f;
        }
    }

    public final void updateInnerBorder() {
        if (!isCircle) { // 内边框只支持圆形模式
            innerBorderWidth = 0;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        updateBorderRect();
        updateContentRect();
    }

    @Override
    public void draw(Canvas canvas) {
        // The offscreen layer bounded by contentRect confines the later xfermode to this view's
        // pixels. restore then composites the result back.
        canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);

        if (!isCoverSrc) { // 缩小图片和背景以完整显示并匹配边框
            // Shrinks the image around the center so it fits inside both borders. For example, a
            // 100 px width with a 4 px border and no inner border scales x by 92/100.
            canvas.scale((viewWidth - borderWidth * 2 - 2 * innerBorderWidth) * 1.0f / viewWidth,
                    (viewHeight - borderWidth * 2 - 2 * innerBorderWidth) * 1.0f / viewHeight,
                    viewWidth / 2.0f, viewHeight / 2.0f);
        }

        super.draw(canvas);

        // 裁剪实现，关键步骤
        paint.reset();
        clipPath.reset();
        if (isCircle) {
            clipPath.addCircle(viewWidth / 2.0f, viewHeight / 2.0f, circleRadius, Path.Direction.CCW);
        } else {
            addRoundRectPath(clipPath, contentRect, innerRadii);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        if (Build.VERSION.SDK_INT <= 27) {
            // With DST_IN, drawing the shape keeps only the layer pixels under it.
            canvas.drawPath(clipPath, paint);
        } else { // Android 9.0及以上使用差分形状来挖掉内容
            differencePath.reset();
            // The rectangle is grown by half a pixel on every side, so edge pixels at the layer
            // bounds are also erased.
            differencePath.addRect(contentRect.left - 0.5f, contentRect.top - 0.5f,
                    contentRect.right + 0.5f, contentRect.bottom + 0.5f, Path.Direction.CCW);
            differencePath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(differencePath, paint);
        }
        // The xfermode is cleared so the mask and the border strokes paint normally.
        paint.setXfermode(null);
        if (maskColor != Color.TRANSPARENT) {
            paint.setColor(maskColor);
            canvas.drawPath(clipPath, paint);
        }
        canvas.restore();

        // Borders are drawn after restore, so they are neither clipped nor scaled.
        drawBorders(canvas);
    }

    public void addRoundRectPath(Path path, RectF rectF, float[] radii) {
        path.addRoundRect(rectF, radii, Path.Direction.CCW);
    }

    // 绘制边框
    public final void drawBorders(Canvas canvas) {
        if (isCircle) {
            if (borderWidth > 0) {
                // Each stroke is centered half its width inside its outer edge, and the inner ring
                // sits just inside the outer one. For example, radius 50, border 4 and inner
                // border 2 give radii 48 and 45.
                drawCircleBorder(canvas, borderWidth, borderColor, circleRadius - borderWidth / 2.0f);
            }
            if (innerBorderWidth > 0) {
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor,
                        circleRadius - borderWidth - innerBorderWidth / 2.0f);
            }
        } else {
            if (borderWidth > 0) {
                // Rounded mode strokes borderRect, already inset by half the stroke, using the
                // outer radii.
                drawRoundRectBorder(canvas, borderWidth, borderColor, borderRect, radii);
            }
        }
    }

    // 画圆边框
    public final void drawCircleBorder(Canvas canvas, int borderWidth, int borderColor, float radius) {
        setupBorderPaint(borderWidth, borderColor);
        // clipPath is reused for the border shape; setupBorderPaint has already cleared the clip
        // shape from it.
        clipPath.addCircle(viewWidth / 2.0f, viewHeight / 2.0f, radius, Path.Direction.CCW);
        canvas.drawPath(clipPath, paint);
    }

    // 画圆角边框
    public final void drawRoundRectBorder(Canvas canvas, int borderWidth, int borderColor,
                                     RectF borderRect, float[] radii) {
        setupBorderPaint(borderWidth, borderColor);
        clipPath.addRoundRect(borderRect, radii, Path.Direction.CCW);
        canvas.drawPath(clipPath, paint);
    }

    // 设置边框画笔
    public final void setupBorderPaint(int borderWidth, int borderColor) {
        // clipPath still holds the clip shape or the previous border, so it is reset before a new
        // border is added.
        clipPath.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    public final void refreshShape(boolean reset) {
        if (reset) {
            // Zeroing cornerRadius sends updateRadii to the per-corner branch.
            cornerRadius = 0;
        }
        // contentRect is not recomputed here. When isCoverSrc makes it share borderRect, it
        // follows the update below.
        updateRadii();
        updateBorderRect();
        invalidate();
    }
}
