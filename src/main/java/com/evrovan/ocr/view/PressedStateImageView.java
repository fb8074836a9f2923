/*
 * Shows the enabled, pressed and disabled states through alpha alone: 1 when normal, 0.5 when
 * pressed, 0.3 when disabled.
 */
package com.evrovan.ocr.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image button of the edit tools: dimmed while pressed or disabled.
 */
public class PressedStateImageView extends AppCompatImageView {

    public PressedStateImageView(Context context) {
        super(context);
    }

    public PressedStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewEnable(boolean enable) {
        setEnabled(enable);
        // Call this rather than setEnabled so that the alpha follows the state.
        setAlpha(enable ? 1f : 0.3f);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A disabled button keeps its 0.3 dimming instead of having alpha reset to 1 on release.
        if (isEnabled()) {
            setAlpha(pressed ? 0.5f : 1f);
        }
    }
}
