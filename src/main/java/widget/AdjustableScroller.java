/*
 * A Scroller whose two startScroll overloads both run with the stored duration, 800 ms unless
 * setDuration changes it.
 */
package widget;

import android.content.Context;
import android.widget.Scroller;

public class AdjustableScroller extends Scroller{
    public int duration = 800;
    public AdjustableScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use the configured one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, the four-argument call would use Scroller's own default duration.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
