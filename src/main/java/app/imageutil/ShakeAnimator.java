/*
 * Shakes one view sideways with a 400 ms keyframe animation on translationX. The animation is
 * built once, on the first startShake, and reused afterwards. detach cancels it and clears the
 * view, after which startShake returns without doing anything.
 */
package app.imageutil;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 抖动动画
 */
public class ShakeAnimator {

	public View view;
	public ObjectAnimator animator;

	public ShakeAnimator(@NonNull View view) {
		this.view = view;
	}

	@MainThread
	public void detach() {
		cancelAnimation();
		view = null;
	}

	@MainThread
	public void startShake() {
		if (view == null) {
			return;
		}
		// The view is made visible first so the shake can be seen.
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}

		if (animator == null) {
			createShakeAnimator();
		}

		// Cancelling before start restarts a shake that is already running from its first
		// keyframe.
		animator.cancel();
		animator.start();
	}

	@MainThread
	public final void cancelAnimation() {
		if (animator != null) {
			animator.cancel();
		}
	}

	public final void createShakeAnimator() {
		// The view moves to -30, +30, -30 and +30 pixels at each fifth of the duration, then
		// returns to 0.
		PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
			Keyframe.ofFloat(0, 0),
			Keyframe.ofFloat(0.2f, -30),
			Keyframe.ofFloat(0.4f, 30),
			Keyframe.ofFloat(0.6f, -30),
			Keyframe.ofFloat(0.8f, 30),
			Keyframe.ofFloat(1.0f, 0)
		);
		animator = ObjectAnimator.ofPropertyValuesHolder(view, valuesHolder).setDuration(400);
		animator.setInterpolator(new LinearInterpolator());
	}
}
