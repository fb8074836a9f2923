/*
 * Supplies a fixed bottom view for the pull-to-refresh layout: it inflates the record-list footer
 * layout once and returns itself to the layout, and its pull, release, finish and animation
 * callbacks are all empty, so the footer never changes with the pull state.
 */
package com.evrovan.teemo.translatepen.business.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evrovan.teemo.translatepen.R;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class CustomPullFooter extends FrameLayout implements IBottomView {

    public CustomPullFooter(@NonNull Context context) {
        this(context, null);
    }

    public CustomPullFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPullFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflated without a parent, then attached as this FrameLayout's single child.
        View view = View.inflate(getContext(), R.layout.footer_recordlist, null);
        addView(view);
    }

    @Override
    public View getView() {
        // The layout uses this frame itself, which already holds the inflated child.
        return this;
    }

    @Override
    public void onPullingUp(float movingPercent, float movingPixels, float footerHeight) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onPullReleasing(float movingPercent, float movingPixels, float footerHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void startAnim(float movingPercent, float movingPixels) {

    }
}
