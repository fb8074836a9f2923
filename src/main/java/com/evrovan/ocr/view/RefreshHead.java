/*
 * Pull-to-refresh header built as a LinearLayout. It inflates one header view, starts it at zero
 * height anchored to its bottom, and then grows or shrinks that view's layout height to show
 * progress. setState runs a small state machine (2 refreshing, 3 finished, 4 failed) that swaps
 * the hint text, hides the arrow, toggles the loading animation and animates the height. On
 * entering state 2 it also calls the registered RefreshListener. getVisibleHeight,
 * setVisibleHeight and animateVisibleHeight all read and write the same value: the height in the
 * header view's LayoutParams.
 */
package com.evrovan.ocr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.ocr.R;

import app.crop.RefreshListener;

public class RefreshHead extends LinearLayout {

    public View headerView;
    public ImageView arrowImage;
    public ImageView loadingImage;
    public TextView hintText;

    public RefreshListener pullToRefreshListener;

    /**
     * Starts at 0, which matches no case in setState. From here only state 2 can be entered,
     * because states 3 and 4 require the current state to be 2.
     */
    public int refreshState = 0;

    public RefreshHead(Context context) {
        this(context, null);
    }

    public RefreshHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Height in pixels of the default display; setState uses it to size the refreshing header
     * relative to the screen.
     */
    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }

    public final void initView() {
        int totalHeight = 0;
        totalHeight = getScreenHeight() / 6;
        // Inflated without a parent, so the LayoutParams passed to addView below decide its size.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.news_list_header, null);

        arrowImage = headerView.findViewById(R.id.xlistview_header_arrow);

        hintText = headerView.findViewById(R.id.xlistview_header_hint_textview);

        // Full width and zero height: the header starts collapsed and becomes visible only when
        // setVisibleHeight or animateVisibleHeight raises this height.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        addView(headerView, layoutParams);

        // Bottom gravity keeps the header's content pinned to the lower edge while its height
        // changes.
        setGravity(Gravity.BOTTOM);
    }

    public final void stopLoadingAnimation() {
        // Does nothing while loadingImage is null; otherwise its drawable must be an
        // AnimationDrawable, or the cast throws.
        if (loadingImage != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            animationDrawable.stop();
            loadingImage.setVisibility(GONE);
        }
    }

    public final void startLoadingAnimation() {
        if (loadingImage != null) {
            loadingImage.setVisibility(VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            animationDrawable.start();
        }
    }

    public int getRefreshState() {
        return refreshState;
    }

    public int getVisibleHeight() {
        // The cast holds because initView added headerView with LinearLayout.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        return layoutParams.height;
    }

    public void setPullToRefreshListener(RefreshListener pullToRefreshListener) {
        this.pullToRefreshListener = pullToRefreshListener;
    }

    public void setState(int state) {
        // Repeating the current state is a no-op, so onRefresh fires once per entry into state 2.
        if (refreshState == state) {
            return;
        }
        switch (state) {
            // Refreshing can be entered from any other state. For example, on a 1920-pixel display
            // the header animates to 1920 / 9 = 213 pixels, then the listener's onRefresh is
            // called.
            case 2:
                if (refreshState != state) {
                    refreshState = state;
                    arrowImage.setVisibility(GONE);
                    startLoadingAnimation();
                    hintText.setText(R.string.refreshing);
                    animateVisibleHeight(getScreenHeight() / 9);
                    if (pullToRefreshListener != null) {
                        pullToRefreshListener.onRefresh();
                    }
                    break;
                }
            // Finished and failed apply only while refreshing. Case 3 has no break and falls into
            // case 4, but refreshState is already 3 by then, so case 4's check fails and nothing
            // more happens.
            case 3:
                if (refreshState == 2) {
                    refreshState = state;
                    arrowImage.setVisibility(GONE);
                    hintText.setText(R.string.theme_has_new_theme);
                    stopLoadingAnimation();
                    animateVisibleHeight(0);
                }
            case 4:
                if (refreshState == 2) {
                    refreshState = state;
                    arrowImage.setVisibility(GONE);
                    hintText.setText(R.string.operation_error_net_transport);
                    stopLoadingAnimation();
                    animateVisibleHeight(0);
                }
            default:
                break;
        }
    }

    public void setVisibleHeight(int height) {
        // Negative values are clamped to 0, so the header never gets a negative layout height.
        if (height < 0) {
            height = 0;
        }
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        layoutParams.height = height;
        headerView.setLayoutParams(layoutParams);
    }

    /**
     * Animates from the current layout height to the target over 300 ms. Each intermediate integer
     * goes through setVisibleHeight, so the clamp applies on every frame.
     */
    public final void animateVisibleHeight(int height) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getVisibleHeight(), height);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }
}
