/*
 * Dims the layout while it is pressed: a down touch saves the current alpha and switches to the
 * press alpha, and an up or cancel touch puts the saved alpha back. This happens only when a click
 * listener is attached and the view is enabled. Every event still goes to the parent handler, so
 * clicks fire as usual.
 */
package com.evrovan.dictation.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evrovan.dictation.ui.R;

public class AlphaPressConstrainLayout extends ConstraintLayout {

    public float normalAlpha = 1.0f;
    public float pressAlpha = 0.5f;

    public AlphaPressConstrainLayout(@NonNull Context context) {
        super(context);
    }

    public AlphaPressConstrainLayout(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlphaPressConstrainLayout);
        // The press_alpha attribute overrides the 0.5 default in both attribute-reading
        // constructors, while the one-argument constructor keeps the field default.
        pressAlpha = ta.getFloat(R.styleable.AlphaPressConstrainLayout_press_alpha, 0.5f);
        ta.recycle();
    }

    public AlphaPressConstrainLayout(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlphaPressConstrainLayout);
        pressAlpha = ta.getFloat(R.styleable.AlphaPressConstrainLayout_press_alpha, 0.5f);
        ta.recycle();
    }

    // Restore alpha
    public final void restoreAlpha() {
        setAlpha(normalAlpha);
    }

    // Set alpha for pressed view.
    public final void applyPressAlpha() {
        // Saving the current alpha first lets restoreAlpha return to any alpha set elsewhere, not
        // only to 1.
        normalAlpha = getAlpha();
        setAlpha(pressAlpha);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (hasOnClickListeners() && isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                restoreAlpha();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                applyPressAlpha();
            }
        }
        return super.onTouchEvent(event);
    }
}
