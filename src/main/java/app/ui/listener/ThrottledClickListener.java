/*
 * Drops clicks that come within 500 ms of the last accepted click made through any instance, since
 * lastClickTime is static and shared.
 */
package app.ui.listener;

import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 全局点击节流, 所有实例共享上次点击时间, 间隔内的点击不被响应.
 */
public class ThrottledClickListener implements View.OnClickListener {
    public static long lastClickTime = 0L;
    private final long throttleInterval = 500L;
    @Nullable
    public final View.OnClickListener delegate;

    public ThrottledClickListener(@Nullable View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (delegate == null) {
            return;
        }

        long currentTime = SystemClock.uptimeMillis();
        // Strictly greater: a click at 1000 passes, one at 1500 is dropped, and one at 1501
        // passes.
        if (currentTime - lastClickTime > throttleInterval) {
            lastClickTime = currentTime;
            delegate.onClick(v);
        }
    }
}
