/*
 * Watches the root view's visible window height on each global layout pass. When that height falls
 * more than 200 pixels below the largest height seen, the gap is treated as the keyboard and the
 * target view is sized to match. When the height grows back by more than 200 pixels, the target is
 * collapsed to one pixel. The callback built in the constructor does the measuring,
 * applyKeyboardHeight and collapseLayout resize through setLayoutHeight, and the optional listener
 * hears each change. startListening must be called to begin, and stopListening removes the same
 * callback instance.
 */
package app.ui.listener;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 监听键盘布局, 调整到XML中指定的等高布局和完全隐藏状态.
 */
public class KeyboardLayoutAdjuster {
    public final View rootView;
    public final View targetView;
    /**
     * Visible height at the last accepted change; zero means no layout pass has been measured yet.
     */
    public int lastHeight = 0;
    /**
     * Largest visible frame height seen so far, taken as the keyboard-free height.
     */
    public int maxHeight = 0;
    public int keyboardHeight = 0;
    public KeyboardVisibilityListener listener = null;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * @param rootView   page的根布局视图，其高度就是除键盘外其他的Root内可用的屏幕显示区域空间高度
     * @param targetView XML中指定的等高空间的ContainerView.
     * @param listener   键盘弹起状态改变的监听器.
     */
    public KeyboardLayoutAdjuster(
            @NonNull final View rootView, @NonNull final View targetView,
            @Nullable final KeyboardVisibilityListener listener) {

        this.rootView = rootView;
        this.targetView = targetView;
        this.listener = listener;

        this.layoutListener = () -> {
            Rect rect = new Rect();
            KeyboardLayoutAdjuster.this.rootView.getWindowVisibleDisplayFrame(rect);
            int h = rect.height();
            if (maxHeight < h) {
                maxHeight = h;
            }

            // 首次调用时, lastHeight会被初始化.
            if (lastHeight == 0) {
                lastHeight = h;
                return;
            }

            // 高度未变化
            if (lastHeight == h) {
                return;
            }

            // 键盘弹起
            if (maxHeight - h > 200 && isKeyboardAllowed()) {
                keyboardHeight = maxHeight - h;
                applyKeyboardHeight();
                lastHeight = h;
                KeyboardVisibilityListener callback = KeyboardLayoutAdjuster.this.listener;
                if (callback != null) {
                    callback.onVisibilityChanged(true);
                }

            }
            // 键盘隐藏
            else if (h - lastHeight > 200) {
                keyboardHeight = 0;
                collapseLayout();
                lastHeight = h;
                KeyboardVisibilityListener callback = KeyboardLayoutAdjuster.this.listener;
                if (callback != null) {
                    callback.onVisibilityChanged(false);
                }

            }
        };
    }

    /**
     * 开启监听.
     */
    public void startListening() {
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * 输入法被允许在APP弹起.
     */
    public boolean isKeyboardAllowed() {
        return true;
    }

    /**
     * 将已侦听到的键盘高度应用到目标视图.
     */
    public void applyKeyboardHeight() {
        // Does not resize for 200 pixels or less, matching the show threshold.
        if (!this.hasKeyboard()) {
            return;
        }

        this.setLayoutHeight(this.keyboardHeight);
    }


    /**
     * 获取已经侦听到的键盘高度.
     *
     * @return 键盘高度, 单位像素值.
     */
    public int getKeyboardHeight() {
        return this.keyboardHeight;
    }

    /**
     * 是否存在键盘.
     */
    public boolean hasKeyboard() {
        return this.keyboardHeight > 200;
    }

    /**
     * 停止监听.
     */
    public void stopListening() {
        this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * 将目标视图高度折叠为1像素.
     */
    public void collapseLayout() {
        this.setLayoutHeight(1);
    }

    /**
     * targetView must already carry layout params, since they are read and changed in place before
     * being set back to request a new layout.
     */
    public final void setLayoutHeight(int height) {
        ViewGroup.LayoutParams layoutParams = this.targetView.getLayoutParams();
        layoutParams.height = height;
        this.targetView.setLayoutParams(layoutParams);
    }

    public interface KeyboardVisibilityListener {

        /**
         * 键盘显示状态改变回调.
         *
         * @param visible 键盘是否显示.
         */
        void onVisibilityChanged(boolean visible);
    }
}
