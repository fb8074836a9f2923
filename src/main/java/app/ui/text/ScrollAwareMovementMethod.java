package app.ui.text;

import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScrollAwareMovementMethod extends ArrowKeyMovementMethod {
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // A negative initial scroll means none was recorded. If the view has scrolled since the
        // press, the release is consumed before the base class sees it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int initialScrollX = Touch.getInitialScrollX(widget, buffer);
            int initialScrollY = Touch.getInitialScrollY(widget, buffer);
            if (initialScrollY >= 0 && initialScrollY != widget.getScrollY() || (initialScrollX >= 0 && initialScrollX != widget.getScrollX())) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
