/*
 * Gives a text view press feedback in one of two zones chosen by the alpha_zone attribute. With
 * "1" a down touch dims the background and compound drawables to 127 after saving their alphas,
 * and up or cancel restores them. With "0", the default, the whole view drops to 0.5 alpha and is
 * later restored to the saved view alpha. Any other zone value gets no dimming. Feedback needs an
 * enabled view with a click listener, and the event always reaches the parent handler.
 */
package com.evrovan.dictation.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evrovan.dictation.ui.R;

public class ButtonView extends AppCompatTextView {

    public String alphaZone = "0";

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonView);
        String zone = ta.getString(R.styleable.ButtonView_alpha_zone);
        if (zone != null) {
            alphaZone = zone;
        }
        ta.recycle();
    }

    public float savedViewAlpha = 1.0f;
    /**
     * Slots 0 to 3 hold the compound drawable alphas in getCompoundDrawables order (left, top,
     * right, bottom), and slot 4 holds the background alpha. Every slot starts fully opaque at
     * 255.
     */
    public final int[] savedAlphas = new int[]{255, 255, 255, 255, 255};

    // Restore alpha
    public final void restoreAlpha() {
        setAlpha(savedViewAlpha);
    }

    public final void restoreDrawableAlphas() {
        Drawable backdraw = getBackground();
        if (backdraw != null) {
            backdraw.setAlpha(savedAlphas[4]);
        }
        Drawable[] drawables = getCompoundDrawables();
        // Null drawables are skipped here and in dimDrawableAlphas, so a slot is only written and
        // read for a drawable that exists.
        for (int i=0; i<drawables.length; i++) {
            if (drawables[i] != null) {
                drawables[i].setAlpha(savedAlphas[i]);
            }
        }
    }

    /**
     * Set alpha for pressed textview.
     */
    public final void dimAlpha() {
        savedViewAlpha = getAlpha();
        setAlpha(0.5f);
    }

    public final void dimDrawableAlphas() {
        Drawable backDraw = getBackground();
        if (backDraw != null) {
            // The background's own alpha is saved before dimming, so a background that was already
            // translucent returns to that value rather than to 255.
            savedAlphas[4] = backDraw.getAlpha();
            backDraw.setAlpha(127);
        }
        Drawable[] drawables = getCompoundDrawables();
        for (int i=0; i<drawables.length; i++) {
            if (drawables[i] != null) {
                savedAlphas[i] = drawables[i].getAlpha();
                drawables[i].setAlpha(127);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (hasOnClickListeners() && isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if ("1".equalsIgnoreCase(alphaZone)) {
                    restoreDrawableAlphas();
                } else if ("0".equalsIgnoreCase(alphaZone)) {
                    restoreAlpha();
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if ("1".equalsIgnoreCase(alphaZone)) {
                    dimDrawableAlphas();
                } else if ("0".equalsIgnoreCase(alphaZone)) {
                    dimAlpha();
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
