/*
 * Animates one x coordinate from startX to endX on a decelerating curve and reports each frame's
 * value through onCoordinateChanged; setRange loads the range, and start or setProgress play or
 * seek it.
 */
package indicator.animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.animation.DecelerateInterpolator;

public class PositionAnimation extends BaseAnimator<ValueAnimator> {

    public int startX;
    public int endX;

    public PositionAnimation(@NonNull AnimationManager.ValueUpdateListener listener) {
        super(listener);
    }

    @NonNull
    public PositionAnimation setRange(int startX, int endX) {
        // The values holder is replaced only when the range differs; because both fields start at
        // 0, a first call with (0, 0) loads nothing.
        if (animator != null && hasChanged(startX, endX)) {
            this.startX = startX;
            this.endX = endX;

            PropertyValuesHolder valuesHolder = createHolder();
            animator.setValues(valuesHolder);
        }
        return this;
    }

    public final PropertyValuesHolder createHolder() {
        // This property name is the key updateCoordinate uses to read the value back, so the two
        // must match.
        PropertyValuesHolder x = PropertyValuesHolder.ofInt("ANIMATION_X_COORDINATE", startX, endX);
        x.setEvaluator(new IntEvaluator());

        return x;
    }

    @Override
    public BaseAnimator setProgress(float fraction) {
        return seekProgress(fraction);
    }

    @Override
    @NonNull
    public ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                updateCoordinate(valueAnimator);
            }
        });

        return animator;
    }

    public PositionAnimation seekProgress(float fraction) {
        if (animator != null) {
            // Seeks by the duration field: fraction 0.5 at 350 ms gives play time 175, and the
            // seek fires the update listener, so the listener receives that frame's x.
            long playTime = (long) (fraction * (float) duration);
            animator.setCurrentPlayTime(playTime);
        }
        return this;
    }

    public final void updateCoordinate(@NonNull ValueAnimator animation) {
        int x = (int) animation.getAnimatedValue("ANIMATION_X_COORDINATE");

        if (listener != null) {
            listener.onCoordinateChanged(x);
        }
    }

    public final boolean hasChanged(int startX, int endX) {
        return this.startX != startX || this.endX != endX;
    }
}
