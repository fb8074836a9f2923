/*
 * Replaces RecyclerView's scrollbar math with units of 1000 per item. The range is itemCount *
 * 1000. The extent is fixed from how much of the list showed when it was first measured at the
 * top. The offset is how far the bottom edge has moved since then. computeVerticalScrollRange
 * captures the extent and the starting cutoff, so the other two return 0 until a range call runs
 * with item 0 fully visible and the list filling the view. The layout manager must be a
 * LinearLayoutManager.
 */
package com.evrovan.teemo.translatepen.business.shorthand.fulltext.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.log.Logger3;

/**
 * Improves default scroll bar behavior to better present the current scrolled state.
 */
public class SmartScrollbarRecyclerView extends RecyclerView {
    private static final String TAG = "SmartScrollbarRecyclerView";
    public int scrollExtent = -1;
    public float cutoffAtLastRange = -1;

    public int lastLoggedExtent = 0;

    public SmartScrollbarRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SmartScrollbarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollbarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the bottom edge as a fractional item position. Last visible index 4, top at 900 in a
     * height of 1000 and item height 200 give 4 + 100 / 200 = 4.5. It returns -1 when the last
     * item ends above the bottom and 0 when nothing is visible.
     */
    private float getCutoff() {
        final LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();

        final int lastVisibleIndex = lm.findLastVisibleItemPosition();
        if (lastVisibleIndex == -1) {
            return 0;
        }

        final View lastView = lm.findViewByPosition(lastVisibleIndex);
        final int viewBottom = lastView.getBottom();

        if (viewBottom < getHeight()) {
            return -1;
        }

        return (float)lastVisibleIndex + (float)(getHeight() - lastView.getTop()) / (float)lastView.getHeight();
    }

    @Override
    public int computeVerticalScrollExtent() {
        int size = scrollExtent == -1 ? 0 : scrollExtent;
        if (lastLoggedExtent != size) {
            lastLoggedExtent = size;
            Logger3.logWarning(TAG, "computeVerticalScrollExtent size:" + size);
        }
        return size;
    }

    @Override
    public int computeVerticalScrollOffset() {
        int result;
        if (cutoffAtLastRange == -1) {
            result = 0;
        } else {
            // With a starting cutoff of 4.5 and a current one of 6.0 the offset is 1500; a
            // negative difference is clamped to 0.
            result = (int)(1000 * (getCutoff() - cutoffAtLastRange));
        }

        if (result < 0) {
            return 0;
        } else {
            return result;
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        if (scrollExtent == -1) {
            final LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
            final int firstCompleteIndex = lm.findFirstCompletelyVisibleItemPosition();

            if (firstCompleteIndex != -1) {
                if (firstCompleteIndex != 0) {
                    Logger3.logInfo(TAG, "RecyclerView must be positioned at the top of its range.");
                } else {
                    cutoffAtLastRange = getCutoff();

                    if (cutoffAtLastRange != -1) {
                        scrollExtent = (int) (1000 * cutoffAtLastRange);
                    }
                }
            }
        }

        return getAdapter().getItemCount() * 1000;
    }
}
