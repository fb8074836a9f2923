/*
 * Describes a view's on-screen bounds plus a shape code. With no view set, getRadius gives 0 and
 * getScreenRect gives an empty rect.
 */
package g.k.c.a.layout;

import android.graphics.RectF;
import android.view.View;

public class ViewBounds {

    public View view;
    public int shape;

    public int getRadius() {
        int radius = 0;
        if (view != null) {
            // Half the shorter side, e.g. a 100 by 60 view gives 30.
            radius = Math.min(view.getWidth(), view.getHeight()) / 2;
        }
        return radius;
    }

    public RectF getScreenRect() {
        RectF rectF = new RectF();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rectF.left = location[0];
            rectF.top = location[1];
            rectF.right = location[0] + view.getWidth();
            rectF.bottom = location[1] + view.getHeight();
        }
        return rectF;
    }

    public int getShape() {
        return shape;
    }
}
