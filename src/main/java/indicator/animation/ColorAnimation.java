/*
 * Animates an indicator colour. setColor loads the start and end colours into the animator the
 * base class created, and each frame the update listener stores the interpolated ARGB value in
 * color. setProgress seeks the animator to a fraction of duration, so color follows a drag as well
 * as playback. Nothing here calls the listener; the value is only read from color.
 */
package indicator.animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Animates an indicator's colour from startColor to endColor; the listener has no colour callback,
 * so the current colour is kept in color for the drawer to read.
 */
public class ColorAnimation extends BaseAnimator<ValueAnimator> {

    public int startColor;
    public int endColor;
    public int color;

    public ColorAnimation(@NonNull AnimationManager.ValueUpdateListener listener) {
        super(listener);
    }

    @NonNull
    public ColorAnimation setColor(int startColor, int endColor) {
        // With no animator yet the call is a no-op, and startColor and endColor keep their old
        // values.
        if (animator != null) {
            this.startColor = startColor;
            this.endColor = endColor;
            animator.setIntValues(startColor, endColor);
            // The evaluator is set after setIntValues because ValueAnimator applies it to the
            // value holder that call creates. It blends each channel separately; plain int
            // interpolation between two colours would yield unrelated colours.
            animator.setEvaluator(new ArgbEvaluator());
        }
        return this;
    }

    @Override
    public BaseAnimator setProgress(float fraction) {
        if (animator != null) {
            // The fraction maps linearly onto play time: with a duration of 350, fraction 0.5
            // seeks to 175 ms.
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
                // The animated value is an Integer packed as ARGB, unboxed into color.
                color = (int) valueAnimator.getAnimatedValue();
            }
        });
        return animator;
    }
}
