/*
 * Fades one view's alpha in or out with a ValueAnimator that is rebuilt on each call. fadeIn and
 * fadeOutDelayed cancel any running animator, then build a new 100 ms linear one through
 * createFadeAnimator and start it. The listeners attached there write each animated value to the
 * view. They set the target alpha on both end and cancel, so a cancelled fade still leaves the
 * view at its target.
 */
package app.imageutil;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 淡入淡出动画
 */
public class FadeAnimator {
	public View view;
	/**
	 * This holds the most recently built animator, so cancelAnimation only reaches the latest one.
	 */
	public ValueAnimator animator;

	public FadeAnimator(@NonNull View view) {
		this.view = view;
	}

	public static View getView(FadeAnimator fadeAnimator) {
		return fadeAnimator.view;
	}

	/**
	 * 延迟淡出
	 */
	@MainThread
	public void fadeOutDelayed() {
		if (view == null) {
			return;
		}

		if (animator != null) {
			animator.cancel();
		}
		// This fades from 1 to 0 over 100 ms. With the 500 ms start delay below, the view stays
		// opaque for half a second before the fade begins.
		createFadeAnimator(1, 0, 100);

		animator.cancel();
		animator.setStartDelay(500);
		animator.start();
		// The view is set opaque right away, so it shows fully during the start delay before any
		// update arrives.
		view.setAlpha(1);
	}

	@MainThread
	public void fadeIn() {
		if (view == null) {
			return;
		}

		if (animator != null) {
			animator.cancel();
		}
		createFadeAnimator(0, 1, 100);

		animator.cancel();
		animator.start();
		// Visibility is forced to VISIBLE so that the fade from alpha 0 can actually be seen.
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 取消动画
	 */
	@MainThread
	public void cancelAnimation() {
		if (animator != null) {
			animator.cancel();
		}
	}

	public final void createFadeAnimator(final float from, final float to, final long duration) {
		animator = ValueAnimator.ofFloat(from, to);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (getView(FadeAnimator.this) != null) {
					getView(FadeAnimator.this).setAlpha((Float) animation.getAnimatedValue());
				}
			}
		});
		animator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				if (getView(FadeAnimator.this) != null) {
					getView(FadeAnimator.this).setAlpha(from);
				}
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (getView(FadeAnimator.this) != null) {
					getView(FadeAnimator.this).setAlpha(to);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				// On cancel the view jumps to the target alpha instead of keeping a partial value.
				// Cancelling an old animator in fadeIn or fadeOutDelayed therefore first snaps the
				// view to that animator's target.
				if (getView(FadeAnimator.this) != null) {
					getView(FadeAnimator.this).setAlpha(to);
				}
			}
		});
	}
}
