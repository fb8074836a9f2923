package common.kit.ui.view.anim.shrink;

import android.view.animation.ScaleAnimation;

/**
 * Vertical shrink of a view from its top edge: SHOW grows it from nothing to full height, HIDE
 * shrinks it away. The view running it switches its visibility by mode.
 */
public class ShrinkAnimation extends ScaleAnimation {

    public enum Mode {
        SHOW, HIDE
    }

    public final Mode mode;

    public ShrinkAnimation(Mode mode) {
        super(1f, 1f, mode == Mode.SHOW ? 0f : 1f, mode == Mode.SHOW ? 1f : 0f);
        this.mode = mode;
        setDuration(200);
    }
}
