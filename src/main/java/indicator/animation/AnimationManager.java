/*
 * Lazily builds and caches one animation of each of four kinds, all sharing the listener given at
 * construction; each getter builds its instance on the first call and returns that same instance
 * afterwards.
 */
package indicator.animation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class AnimationManager {

    /**
     * Reassigning this after a getter has run does not reach that animation, which keeps the
     * listener it was built with.
     */
    public ValueUpdateListener listener;

    public ScaleAnimation scale;
    public ColorAnimation color;
    public PositionAnimation slide;
    public WormAnimation worm;

    public AnimationManager(@Nullable ValueUpdateListener listener) {
        this.listener = listener;
    }

    @NonNull
    public ScaleAnimation getScale() {
        if (scale == null) {
            scale = new ScaleAnimation(listener);
        }
        return scale;
    }

    @NonNull
    public ColorAnimation getColor() {
        if (color == null) {
            color = new ColorAnimation(listener);
        }
        return color;
    }

    @NonNull
    public PositionAnimation getSlide() {
        if (slide == null) {
            slide = new PositionAnimation(listener);
        }
        return slide;
    }

    @NonNull
    public WormAnimation getWorm() {
        if (worm == null) {
            worm = new WormAnimation(listener);
        }
        return worm;
    }

    /**
     * Callbacks through which animations report values; in these files PositionAnimation reports
     * through onCoordinateChanged and WormAnimation through onPositionChanged.
     */
    public interface ValueUpdateListener {
        void onCoordinateChanged(int value);
        void onPositionChanged(int start, int end);
        void onRectChanged(int start, int top, int end, int bottom);
        void onSizeChanged(int start, int end);
    }

}
