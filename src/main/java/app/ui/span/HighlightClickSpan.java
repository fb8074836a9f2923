/*
 * Clickable text span whose look depends on the pressed flag. setPressed stores the state, and
 * updateDrawState reads it at the next redraw: pressedColor with backgroundColor when pressed,
 * normalColor with no background otherwise.
 */
package app.ui.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可设置按下高亮的点击事件span
 *
 */
public abstract class HighlightClickSpan extends ClickableSpan {

    public final int normalColor;
    public final int pressedColor;
    public final int backgroundColor;

    public boolean pressed;

    public HighlightClickSpan(int normalColor, int pressedColor, int backgroundColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.backgroundColor = backgroundColor;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        ds.setColor(pressed ? pressedColor : normalColor);
        // A bgColor of 0 is fully transparent, so no background is painted while not pressed.
        ds.bgColor = pressed ? backgroundColor : 0;
        // This runs after super.updateDrawState, which turns underlining on, so the underline ends
        // up removed.
        ds.setUnderlineText(false);
    }
}
