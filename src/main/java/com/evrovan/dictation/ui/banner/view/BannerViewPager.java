/*
 * A ViewPager whose swiping can be turned off. When scrollable is false, or it sits on page 0 with
 * no child views, both touch hooks return false, so the pager handles no gesture.
 */
package com.evrovan.dictation.ui.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {
    public boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the gesture to child views instead of taking it over for a
        // page swipe.
        if (!scrollable) {
            return false;
        }
        //没有子页面时不处理滚动事件
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!scrollable) {
            return false;
        }
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        } else {
            return super.onTouchEvent(e);
        }
    }

    /**
     * Both touch hooks read the flag on every event, so the change applies from the next touch
     * with no layout pass.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
