/*
 * Draws a span's text as a tag: a rounded badge behind the text, plus a small icon made of a white
 * circle, a dot and a filled shape below them at a fixed x. getSize measures the text with the
 * span's own size and typeface and leaves the font metrics alone, so line height is unchanged.
 * Builder sets the colors, paddings, corner radius and text size on one instance.
 */
package app.ui.span2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import app.device.DisplayUtils;

public class HookTagSpan extends ReplacementSpan {
    private int bgColor;
    private Typeface typeface=Typeface.DEFAULT;
    private int textColor;
    private int paddingBottom;
    private int paddingTop;
    private float textSize;
    private int cornerRadius;
    /**
     * Fixed dimensions are converted from dp once, when the class loads. The icon's center sits
     * circleCenterX from the canvas's left edge, whatever x is.
     */
    private final static int badgeHeight= DisplayUtils.dpToPxInt(22);
    private final static int circleRadius= DisplayUtils.dpToPxInt(6);
    private final static float dotRadius= DisplayUtils.dpToPxFloat(2.5f);
    private final static float hookOffset= DisplayUtils.dpToPxFloat(1.7f);
    private final static float arcRadius= DisplayUtils.dpToPxFloat(5);
    private final static float hookDrop= DisplayUtils.dpToPxFloat(6);
    private final static float circleCenterX= DisplayUtils.dpToPxFloat(12);

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        // The text baseline moves up by paddingTop from the original y, while the badge and icon
        // center use y moved down by paddingBottom.
        int textY=y - paddingTop;
        y += paddingBottom;
        int offset=badgeHeight / 2;
        // The badge runs from the canvas's left edge to the end of the text and is centered on the
        // shifted y. For example, with y 100, paddingBottom 4 and a 66 px badge height, it spans
        // 71 to 137.
        RectF rect=new RectF(0, (y + offset) - badgeHeight, x + getSize(paint, text, start, end, null), y + offset);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect,cornerRadius,cornerRadius,paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x,textY, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(circleCenterX, y, circleRadius, paint);
        paint.setColor(textColor);
        canvas.drawCircle(circleCenterX, y - hookOffset, dotRadius, paint);
        Path path=new Path();
        // Angles are in degrees, clockwise from the positive x axis with y growing down, so 45 to
        // 135 is the lower quarter of the icon circle. The two arcTo calls add 205 to 245 and 295
        // to 335 on a smaller circle hookDrop below, joined by straight lines, and close draws
        // back to the start.
        path.addArc(circleCenterX - circleRadius, y - circleRadius, circleCenterX + circleRadius, y + circleRadius, 45, 90);
        float hookY = y + hookDrop;
        path.arcTo(circleCenterX - arcRadius, hookY - arcRadius, circleCenterX + arcRadius, hookY + arcRadius, 205, 40, false);
        path.arcTo(circleCenterX - arcRadius, hookY - arcRadius, circleCenterX + arcRadius, hookY + arcRadius, -65, 40, false);
        path.close();
        canvas.drawPath(path,paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, @NonNull CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        // The width is the text width alone; padding and the icon add nothing.
        return (int) paint.measureText(text.subSequence(start, end).toString());
    }

    public static class Builder {
        /**
         * build returns this same instance, so setters called after build still change the built
         * span.
         */
        private final HookTagSpan span=new HookTagSpan();

        @NonNull
        public Builder setBgColor(int bgColor) {
            span.bgColor = bgColor;
            return this;
        }

        @NonNull
        public Builder setPaddingBottom(int paddingBottom) {
            span.paddingBottom = paddingBottom;
            return this;
        }

        @NonNull
        public Builder setTextColor(int textColor) {
            span.textColor = textColor;
            return this;
        }

        @NonNull
        public Builder setPaddingTop(int paddingTop) {
            span.paddingTop = paddingTop;
            return this;
        }

        @NonNull
        public Builder setCornerRadius(int cornerRadius) {
            span.cornerRadius = cornerRadius;
            return this;
        }

        @NonNull
        public Builder setTextSize(float textSize) {
            span.textSize = textSize;
            return this;
        }

        @NonNull
        public HookTagSpan build() {
            return span;
        }
    }
}
