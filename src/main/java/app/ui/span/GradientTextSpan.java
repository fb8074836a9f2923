/*
 * Paints its text with a linear gradient from startColor to endColor. getSize measures the text
 * and stores the result in width, and draw uses that width as the gradient's horizontal extent. So
 * draw depends on getSize having run first for the same text.
 */
package app.ui.span;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

public class GradientTextSpan extends ReplacementSpan {
    public final int startColor;
    public final int endColor;
    /**
     * Last measured text width in pixels. It stays 0 until getSize runs, and with 0 the gradient
     * runs only vertically.
     */
    public int width = 0;

    public GradientTextSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The gradient ends width to the right and one line height (descent minus ascent) below
        // the baseline, so the colors change along that diagonal. CLAMP keeps endColor past the
        // end point.
        LinearGradient linearGradient = new LinearGradient(x, y, x + width, y + paint.descent() - paint.ascent(),
                startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
            @Nullable Paint.FontMetricsInt fm) {
        width = (int) paint.measureText(text, start, end);
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // fm is null when the caller only wants the width. When it is given, copying the paint's
        // own metrics keeps the line height the same as unstyled text.
        if (null != fm) {
            fm.top = metricsInt.top;
            fm.ascent = metricsInt.ascent;
            fm.descent = metricsInt.descent;
            fm.bottom = metricsInt.bottom;
        }
        return width;
    }
}
