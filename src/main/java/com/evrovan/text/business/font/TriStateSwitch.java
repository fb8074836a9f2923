/*
 * Custom View that draws a three-state switch from four drawables set in code: the background
 * across the full size, then the current state's toggle in its third. state starts at 1, the
 * middle. A touch-up picks the third under the finger and notifies only on a real change;
 * setSwitchState redraws without notifying. Callers must pass 0, 1 or 2, because onDraw uses state
 * as an index into toggles.
 */
package com.evrovan.text.business.font;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A switch with three states (0 left, 1 middle, 2 right): the background drawable with the toggle
 * drawable of the current state drawn over its third. Tapping a third selects that state.
 */
public class TriStateSwitch extends View {

    public interface OnSwitchStateChangedListener {
        void onSwitchStateChanged(TriStateSwitch view, int state);
    }

    private final Drawable[] toggles = new Drawable[3];
    private Drawable background;
    private int state = 1;
    private OnSwitchStateChangedListener listener;

    public TriStateSwitch(Context context) {
        this(context, null);
    }

    public TriStateSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchToggleLeftDrawable(Drawable drawable) {
        toggles[0] = drawable;
        invalidate();
    }

    public void setSwitchToggleMiddleDrawable(Drawable drawable) {
        toggles[1] = drawable;
        invalidate();
    }

    public void setSwitchToggleRightDrawable(Drawable drawable) {
        toggles[2] = drawable;
        invalidate();
    }

    public void setSwitchCurrentBkgDrawable(Drawable drawable) {
        background = drawable;
        invalidate();
    }

    public void setSwitchState(int state) {
        this.state = state;
        invalidate();
    }

    public int getSwitchState() {
        return state;
    }

    public void setOnSwitchStateChangedListener(OnSwitchStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The width check prevents dividing by zero before layout.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // x times 3 over the width picks the third: on a 300 px view, x=250 gives 2. The clamp
            // holds ups outside the view at the ends, so x=-10 gives 0 and x=400 gives 2.
            int newState = Math.max(0, Math.min(2, (int) (event.getX() * 3 / getWidth())));
            if (newState != state) {
                setSwitchState(newState);
                if (listener != null) {
                    listener.onSwitchStateChanged(this, newState);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        Drawable toggle = toggles[state];
        if (toggle != null) {
            int third = getWidth() / 3;
            // Thirds are whole pixels: at width 301 each third is 100 px, so the right toggle
            // spans 200..300 and the last pixel shows only background.
            toggle.setBounds(third * state, 0, third * (state + 1), getHeight());
            toggle.draw(canvas);
        }
    }
}
