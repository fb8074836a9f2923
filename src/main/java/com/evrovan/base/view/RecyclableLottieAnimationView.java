/*
 * Lottie animation view whose only change is to cancel the running animation each time the view is
 * detached from its window; the three constructors pass their arguments straight to the
 * superclass.
 */
package com.evrovan.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 在从窗口分离时执行回收逻辑的 LottieAnimationView。
 */
public class RecyclableLottieAnimationView extends LottieAnimationView {

    public RecyclableLottieAnimationView(Context context) {
        super(context);
    }

    public RecyclableLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclableLottieAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        // cancelAnimation() runs only after the superclass has finished its own detach handling.
        super.onDetachedFromWindow();
        cancelAnimation();
    }
}
