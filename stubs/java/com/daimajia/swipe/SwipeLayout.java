/*
 * Stand-in for the swipe library's row layout (not served), written from the app's rows: the
 * first child is the action area (rename/delete), laid out at the right edge, the last child is
 * the surface; dragging the surface left past half the action width opens the row, right closes
 * it.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides the last child left over the first, which is pinned to the right edge; on release, a drag
 * past half the first child's width opens the row, anything less closes it. Listeners hear only
 * real changes of the open state.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean swipeEnabled = true;
    private boolean open;
    private float downX;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isOpen() {
        return open;
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    /**
     * Jumps the surface into place with no animation, unlike the library, whose open() slides it
     * smoothly by default.
     */
    public void open() {
        View bottom = bottom();
        if (bottom == null) {
            return;
        }
        surface().setTranslationX(-bottom.getWidth());
        if (!open) {
            open = true;
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onOpen(this);
            }
        }
    }

    public void close() {
        if (getChildCount() > 0) {
            surface().setTranslationX(0);
        }
        if (open) {
            open = false;
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View actions = bottom();
        if (actions != null) {
            int width = right - left;
            actions.layout(width - actions.getMeasuredWidth(), actions.getTop(), width, actions.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || bottom() == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return Math.abs(ev.getX() - downX) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || bottom() == null) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float base = open ? -bottom().getWidth() : 0;
                surface().setTranslationX(Math.max(-bottom().getWidth(), Math.min(0, base + dx)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (-surface().getTranslationX() > bottom().getWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
