/*
 * Sweeps its content up and down in an endless loop, so that a highlight line passes over a result
 * view. smoothScrollBy starts a two-second linear leg on the Scroller. computeScroll advances it
 * on each frame and, when a leg ends with auto-scroll on, starts the next leg in the other
 * direction. stopScroll halts the loop and swaps in a new Scroller at position 0, and resumeScroll
 * starts it again using the height given to setHeight.
 */
package com.evrovan.ocr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.evrovan.ocr.R;

import app.device.DisplayUtils;

public class OCRHightLightLineView extends LinearLayout {

    public Scroller scroller;
    public final Context context;
    /**
     * 130 dp converted to pixels; it is the final scroll Y of the leg that flips the text.
     */
    public final int scrollDistance;
    public int height;
    public boolean autoScrolling = true;

    public OCRHightLightLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scroller = new Scroller(context, new LinearInterpolator());
        scrollDistance = DisplayUtils.dpToPx(this.context, 130.0f);
    }

    // scrolls from the current position to -dy
    public final void smoothScrollBy(int dy) {
        if (scroller == null) return;
        int startY = scroller.getCurrY();
        int dx = 0;
        int desY = startY + dy;
        // The leg ends at startY - desY = -dy, so the end point does not depend on where the
        // scroll started.
        scroller.startScroll(0, startY, dx, -desY, 2000);
        invalidate();
    }

    public void stopScroll() {
        if (scroller == null) return;
        autoScrolling = false;
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // The new Scroller starts at 0, so the next leg begins from position 0 rather than from
        // where the content was left.
        this.scroller = null;
        scroller = new Scroller(context, new LinearInterpolator());
    }

    public void computeScroll() {
        if (scroller == null) return;
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else {
            if (autoScrolling) {
                int endY = scroller.getFinalY();
                TextView interimTextView = findViewById(R.id.tv_high_line_result_view);
                // A leg that ended at scrollDistance came from smoothScrollBy(-scrollDistance), so
                // the next leg goes to -height with the text upright. Any other end point sends
                // the content to scrollDistance with the text turned 180 degrees.
                if (endY == scrollDistance) {
                    interimTextView.setRotation(0);
                    smoothScrollBy(height);
                } else {
                    interimTextView.setRotation(180);
                    smoothScrollBy(-scrollDistance);
                }
            }
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * setHeight must be called first; with height 0 the first leg scrolls to 0.
     */
    public void resumeScroll() {
        autoScrolling = true;
        smoothScrollBy(height);
    }
}
