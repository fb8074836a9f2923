/*
 * Draws an image span centered vertically on the text line rather than on the baseline, by lining
 * up the drawable's midpoint with the midpoint between the font's ascent and descent around
 * baseline y.
 */
package app.ui.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Take the baseline plus the average of ascent and descent. For example, y=100, ascent=-30
        // and descent=10 give (200-20)/2=90, and a drawable with bounds bottom 20 gives an offset
        // of 80, so it spans 80 to 100.
        int offset = (y + y + metricsInt.descent + metricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, offset);
        drawable.draw(canvas);
        canvas.restore();
    }
}
