/*
 * Tracks one HighlightClickSpan per touch gesture in pressedSpan. ACTION_DOWN finds the span under
 * the finger, marks it pressed and selects its text. A move onto anything else unpresses it for
 * the rest of the gesture. Every other action unpresses it and, only if a span was still pressed,
 * hands the event to LinkMovementMethod, which fires onClick on ACTION_UP. Every event is reported
 * as handled.
 */
package app.ui.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 支持High Span的LinkMovementMethod<br/>
 * <br/>
 * 仅支持继承于高亮的Span<br/>
 */
public class SpanLinkMovementMethod extends LinkMovementMethod {

    /**
     * Span pressed by the current gesture, or null. It carries state between successive
     * onTouchEvent calls.
     */
    public HighlightClickSpan pressedSpan;


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            HighlightClickSpan link = findSpanAt(widget, buffer, event);

            // Moving back onto the span later does not press it again, since only ACTION_DOWN sets
            // pressedSpan.
            if (pressedSpan != null && link != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                // Delegating only here means a gesture that started off a span, or slid off one,
                // never triggers a click.
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        return true;
    }

    /**
     * Maps the touch point into layout coordinates by removing the total padding and adding the
     * scroll. For example, x=50 with 10px left padding and no scroll gives 40.
     * getOffsetForHorizontal returns the nearest character offset. Where spans overlap, only the
     * first one from getSpans is returned, and null when there is none.
     */
    public final HighlightClickSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        HighlightClickSpan[] pressLinks = buffer.getSpans(off, off, HighlightClickSpan.class);
        return pressLinks.length > 0 ? pressLinks[0] : null;
    }
}
