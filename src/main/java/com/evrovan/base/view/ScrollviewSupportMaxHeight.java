/*
 * Scroll view that takes its content's height, or the exact height it is given, but never more
 * than maxHeight, so it grows with its child up to a cap and then scrolls.
 */
package com.evrovan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class ScrollviewSupportMaxHeight extends ScrollView{

    public int maxHeight = Integer.MAX_VALUE;

    public ScrollviewSupportMaxHeight(Context context) {
        super(context);
    }

    public ScrollviewSupportMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollviewSupportMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollviewSupportMaxHeight(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * With an exact spec the given size is used; otherwise the first child's measured height is
     * used, so a child must be present and already measured. E.g. a 900 px child with maxHeight
     * 600 gives 600.
     */
    public final int computeMeasuredHeight(int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int heightSize;

        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            View child = getChildAt(0);
            heightSize = child.getMeasuredHeight();
        }

        return Math.min(heightSize, maxHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured before the height is read so that the first child's measured
        // height is current.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, computeMeasuredHeight(heightMeasureSpec));

    }

    public void setMaxHeight (int height) {
        maxHeight = height;
        requestLayout();
    }
}
