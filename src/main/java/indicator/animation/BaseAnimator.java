/*
 * Base for animations that wrap one Animator built by the subclass and report values to a
 * listener, with start, end and duration passed through to that animator.
 */
package indicator.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.support.annotation.NonNull;

import java.util.List;

public abstract class BaseAnimator<T extends Animator> {

    public T animator;
    public long duration = 350;

    public AnimationManager.ValueUpdateListener listener;

    public abstract BaseAnimator setProgress(float fraction);

    @NonNull
    public abstract T createAnimator();

    public BaseAnimator(@NonNull AnimationManager.ValueUpdateListener listener) {
        this.listener = listener;
        // createAnimator runs inside this constructor, before subclass field initializers, though
        // duration is already 350 here.
        this.animator = createAnimator();
    }

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;

        // A set shares the total duration among its child animators.
        if (animator instanceof AnimatorSet) {
            List<Animator> animators = ((AnimatorSet) animator).getChildAnimations();
            int size = animators.size();
            // Example: 350 ms over two children gives 175 ms each.
            long durationEach = duration / size;
            animator.setDuration(durationEach);

        } else {
            animator.setDuration(duration);
        }

        return this;
    }

    public void end() {
        if (animator != null) {
            animator.end();
        }
    }

    public void start() {
        if (animator != null) {
            animator.start();
        }
    }
}
