/*
 * Constraint layout that ties its own visibility to ShrinkAnimation runs. It records each
 * animation passed to startAnimation and, when that animation starts or ends, makes itself visible
 * or applies the visibility the animation's mode calls for.
 */
package com.evrovan.base.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.animation.Animation;

import common.kit.ui.view.anim.shrink.ShrinkAnimation;

public class ShrinkRelativeLayout extends ConstraintLayout {

    public ShrinkRelativeLayout(Context context) {
        super(context);
    }

    public ShrinkRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only a ShrinkAnimation here changes visibility, and any other animation leaves it alone; the
     * field stays set after the animation ends.
     */
    public Animation currentAnimation;

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (currentAnimation instanceof ShrinkAnimation) {
            // 动画结束后按动画模式切换可见性
            int visibility = ((ShrinkAnimation)currentAnimation).mode == ShrinkAnimation.Mode.SHOW ? VISIBLE : GONE;
            setVisibility(visibility);
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (currentAnimation instanceof ShrinkAnimation) {
            // 动画开始时先显示自己
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void startAnimation(Animation animation) {
        super.startAnimation(animation);
        currentAnimation = animation;

        // Asks for a redraw from the root of the view tree rather than from this view alone.
        getRootView().postInvalidate();
    }
}
