/*
 * Moves a segment whose ends sit radius away from a point, from fromX to toX, as two
 * ValueAnimators played one after the other: one edge moves all the way first, then the other
 * follows. The edge values are kept in rectStart and rectEnd and sent to onPositionChanged on
 * every frame. animate rebuilds the set only when a parameter changes, and setProgress seeks
 * through the children in order.
 */
package indicator.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

public class WormAnimation extends BaseAnimator<AnimatorSet> {

    public int fromX;
    public int toX;
    public int radius;
    public boolean reverse;

    /**
     * Current segment edges; animate sets their starting values and the child animators' update
     * listeners overwrite them.
     */
    public int rectStart;
    public int rectEnd;

    public WormAnimation(@NonNull AnimationManager.ValueUpdateListener listener) {
        super(listener);
    }

    public WormAnimation animate(int fromX, int toX, int radius, boolean reverse) {
        if (hasChanged(fromX, toX, radius, reverse)) {
            // A fresh set each time, since playSequentially adds to a set's children and a reused
            // set would keep the old pair.
            animator = createAnimator();

            this.fromX = fromX;
            this.toX = toX;
            this.radius = radius;
            this.reverse = reverse;

            WormRange range = computeRect(reverse);

            // Trace with radius 10: going from 100 to 200 without reverse starts at (90, 110),
            // rectStart runs to 190, then rectEnd runs to 210. Going from 200 to 100 with reverse
            // starts at (190, 210), rectEnd runs to 110, then rectStart runs to 90.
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
            // Example at 350 ms: fraction 0.75 gives 262; the first child, 175 ms long, gets 175
            // and the second gets the remaining 87. Before animate, the set has no children and
            // nothing moves.
            long playTime = (long) (fraction * (float) duration);

            // Spread the play time over the sequential child animators.
            List<Animator> animators = animator.getChildAnimations();
            for (Animator item : animators) {
                // animate adds only ValueAnimators from createRectAnimator, and this cast relies
                // on that.
                ValueAnimator animator = (ValueAnimator) item;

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

    public final ValueAnimator createRectAnimator(int start, int end, final boolean reverse) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // Each child gets half of duration, so the two in sequence take the full duration.
        animator.setDuration(duration / 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                // The flag marks the first (false) or second (true) child, and together with the
                // field it picks the edge: the first child moves rectStart, or rectEnd when
                // reversed, and the second child moves the other edge.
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

                listener.onPositionChanged(rectStart, rectEnd);
            }
        });

        return animator;
    }

    /**
     * Fields start at 0 and false, so animate(0, 0, 0, false) on a new instance builds no
     * animators.
     */
    public final boolean hasChanged(int fromX, int toX, int radius, boolean reverse) {
        if (this.fromX != fromX) {
            return true;
        }

        if (this.toX != toX) {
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
            firstStart = fromX + radius;
            firstEnd = toX + radius;
            secondStart = fromX - radius;
            secondEnd = toX - radius;
        } else {
            firstStart = fromX - radius;
            firstEnd = toX - radius;
            secondStart = fromX + radius;
            secondEnd = toX + radius;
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
