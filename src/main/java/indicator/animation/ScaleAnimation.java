/*
 * Animates an indicator size. setRange loads the start and end sizes into the animator the base
 * class created. setProgress seeks that animator to a fraction of duration. Each frame the update
 * listener passes the current size, together with the target endSize, to the listener's
 * onSizeChanged.
 */
package indicator.animation;

import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Animates an indicator's size from startSize to endSize and reports each value through
 * onSizeChanged.
 */
public class ScaleAnimation extends BaseAnimator<ValueAnimator> {

    public int startSize;
    public int endSize;

    public ScaleAnimation(@NonNull AnimationManager.ValueUpdateListener listener) {
        super(listener);
    }

    @NonNull
    public ScaleAnimation setRange(int startSize, int endSize) {
        // With no animator yet the call is a no-op, and startSize and endSize keep their old
        // values.
        if (animator != null) {
            this.startSize = startSize;
            this.endSize = endSize;
            animator.setIntValues(startSize, endSize);
        }
        return this;
    }

    @Override
    public BaseAnimator setProgress(float fraction) {
        if (animator != null) {
            // The fraction maps linearly onto play time: with a duration of 350, fraction 0.2
            // seeks to 70 ms.
            animator.setCurrentPlayTime((long) (fraction * (float) duration));
        }
        return this;
    }

    @Override
    @NonNull
    public ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (listener != null) {
                    // endSize is read when the frame runs, so a later setRange changes the target
                    // sent with each frame.
                    listener.onSizeChanged((int) valueAnimator.getAnimatedValue(), endSize);
                }
            }
        });
        return animator;
    }
}
