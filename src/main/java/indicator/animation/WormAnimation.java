package indicator.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/**
 * Moves a rectangle's two edges one after the other and reports both through onPositionChanged.
 */
public class WormAnimation extends BaseAnimator<AnimatorSet> {

    public int centerX;
    public int centerY;
    public int radius;
    public boolean reverse;

    public int rectStart;
    public int rectEnd;

    public WormAnimation(@NonNull AnimationManager.ValueUpdateListener listener) {
        super(listener);
    }

    public WormAnimation animate(int centerX, int centerY, int radius, boolean reverse) {
        // A new set is built only when position, radius or direction changed. Otherwise the
        // existing set and its play position are kept.
        if (hasChanged(centerX, centerY, radius, reverse)) {
            animator = createAnimator();

            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.reverse = reverse;

            // computeRect reads the fields, so they must be assigned before this call.
            WormRange range = computeRect(reverse);

            if (reverse) {
                rectStart = range.secondStart;
                rectEnd = range.firstStart;
            } else {
                rectStart = range.firstStart;
                rectEnd = range.secondStart;
            }

            ValueAnimator first = createRectAnimator(range.firstStart, range.firstEnd, false);
            ValueAnimator second = createRectAnimator(range.secondStart, range.secondEnd, true);
            animator.playSequentially(first, second);
        }

        return this;
    }

    @Override
    public BaseAnimator setProgress(float fraction) {
        return seekProgress(fraction);
    }

    @Override
    @NonNull
    public AnimatorSet createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());

        return animatorSet;
    }

    public WormAnimation seekProgress(float fraction) {
        if (animator != null) {
            // Example: 350 ms with fraction 0.6 gives 210 ms. The first child (175 ms) takes 175
            // and the second gets the remaining 35.
            long playTime = (long) (fraction * (float) duration);

            // Spread the play time over the sequential child animators.
            List<Animator> animators = animator.getChildAnimations();
            for (Animator item : animators) {
                ValueAnimator animator = (ValueAnimator) item;

                // A negative fraction gives negative play time, which is clamped to zero.
                if (playTime < 0) {
                    playTime = 0;
                }

                long progress = playTime < animator.getDuration() ? playTime : animator.getDuration();
                animator.setCurrentPlayTime(progress);

                playTime -= progress;
            }
        }
        return this;
    }

    /**
     * This reverse flag marks the second animator. In a forward run the first animator moves
     * rectStart and the second moves rectEnd; a reverse run swaps them.
     */
    public final ValueAnimator createRectAnimator(int start, int end, final boolean reverse) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // Each half gets duration / 2, e.g. 175 of 350 ms, so together they match the time
        // seekProgress scales by.
        animator.setDuration(duration / 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                if (!reverse) {
                    if (WormAnimation.this.reverse) {
                        rectEnd = value;
                    } else {
                        rectStart = value;
                    }
                } else {
                    if (WormAnimation.this.reverse) {
                        rectStart = value;
                    } else {
                        rectEnd = value;
                    }
                }

                // Both edges are reported on every frame, and the edge not being moved keeps its
                // last value.
                listener.onPositionChanged(rectStart, rectEnd);
            }
        });

        return animator;
    }

    /**
     * The fields start at 0 and false, so a first call with exactly those values builds no new
     * set.
     */
    public final boolean hasChanged(int centerX, int centerY, int radius, boolean reverse) {
        if (this.centerX != centerX) {
            return true;
        }

        if (this.centerY != centerY) {
            return true;
        }

        if (this.radius != radius) {
            return true;
        }

        return this.reverse != reverse;
    }

    @NonNull
    public final WormRange computeRect(boolean reverse) {
        int firstStart, firstEnd, secondStart, secondEnd;

        if (reverse) {
            firstStart = centerX + radius;
            firstEnd = centerY + radius;
            secondStart = centerX - radius;
            secondEnd = centerY - radius;
        } else {
            firstStart = centerX - radius;
            firstEnd = centerY - radius;
            secondStart = centerX + radius;
            secondEnd = centerY + radius;
        }

        return new WormRange(firstStart, firstEnd, secondStart, secondEnd);
    }

    public class WormRange {
        public final int firstStart;
        public final int firstEnd;
        public final int secondStart;
        public final int secondEnd;

        public WormRange(int firstStart, int firstEnd, int secondStart, int secondEnd) {
            this.firstStart = firstStart;
            this.firstEnd = firstEnd;
            this.secondStart = secondStart;
            this.secondEnd = secondEnd;
        }
    }

}
