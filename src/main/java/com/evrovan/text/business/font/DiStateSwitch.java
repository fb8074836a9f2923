/*
 * Custom View that draws a two-state switch from three drawables set in code: the background over
 * the full size, then the current state's toggle over one half. setSwitchChecked only stores the
 * state and redraws. A touch-up is the only thing that flips the state and tells the listener, so
 * changes made in code are silent.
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
 * A two-state switch: the background drawable with the toggle drawable of the current state drawn
 * over its left (not checked) or right (checked) half. A tap flips the state.
 */
public class DiStateSwitch extends View {

    public interface OnSwitchCheckedChangedListener {
        void onSwitchCheckedChanged(DiStateSwitch view, boolean isChecked);
    }

    private Drawable notCheckedToggle;
    private Drawable checkedToggle;
    private Drawable background;
    private boolean checked;
    private OnSwitchCheckedChangedListener listener;

    public DiStateSwitch(Context context) {
        this(context, null);
    }

    public DiStateSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchToggleNotCheckedDrawable(Drawable drawable) {
        notCheckedToggle = drawable;
        invalidate();
    }

    public void setSwitchToggleCheckedDrawable(Drawable drawable) {
        checkedToggle = drawable;
        invalidate();
    }

    public void setSwitchCurrentBkgDrawable(Drawable drawable) {
        background = drawable;
        invalidate();
    }

    public void setSwitchChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isSwitchChecked() {
        return checked;
    }

    public void setOnSwitchCheckedChangedListener(OnSwitchCheckedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_UP toggles, wherever it lands, even if the finger slid off the view;
        // returning true below claims the whole gesture so the up arrives here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setSwitchChecked(!checked);
            if (listener != null) {
                // Reports the state after the flip.
                listener.onSwitchCheckedChanged(this, checked);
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
        Drawable toggle = checked ? checkedToggle : notCheckedToggle;
        if (toggle != null) {
            int half = getWidth() / 2;
            // On a view 200 px wide, the checked toggle spans 100..200 and the unchecked one
            // 0..100; with an odd width the integer half gives the extra pixel to the right half.
            toggle.setBounds(checked ? half : 0, 0, checked ? getWidth() : half, getHeight());
            toggle.draw(canvas);
        }
    }
}
