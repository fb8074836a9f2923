/*
 * Gives a view a press effect: on touch down it shrinks to 95% about its centre over 200 ms, and
 * on release or cancel it grows back to full size. Per-view state lives in two tags: one for the
 * press state (null idle, true down, false released) and one for whether an animation is running.
 * A shared static list holds weak references to pressed views so resetAll can restore them. If the
 * finger lifts during the shrink, resetPressState only marks the view released, and the shrink's
 * end callback starts the grow. A detach listener tied to each animation clears these tags and
 * list entries when the view leaves its window.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.log.Logger3;

import com.evrovan.dictation.ui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按下时缩小、抬起时恢复的触摸缩放效果, 按压和动画状态记录在view的tag中.
 */
public class PressScaleTouchListener implements View.OnTouchListener {

    private static final String TAG = "PressScaleTouchListener";

    private static final int PRESS_UP = 2;
    private static final int PRESS_DOWN = 1;
    private static final int PRESS_IDLE = 0;

    // 按下时记录的view, 使用弱引用, 避免持有已销毁的view
    public static final List<WeakReference<View>> scaleViews = new ArrayList<>();

    /**
     * One shared instance serves every view, since all state is held in view tags and the static
     * list.
     */
    public static final PressScaleTouchListener INSTANCE = new PressScaleTouchListener();

    public static String formatView(View view) {
        // 类名加上hashCode, 以区分同类的不同view
        return view.getClass().getName() + "[" + view.hashCode() + "]";
    }

    public static String describeView(View view) {
        return formatView(view);
    }

    /**
     * Scale animation that can hold the view it animates, so the detach handler can drop that
     * reference through clearView. It also carries its own attach listener, so a later animation
     * can unregister it.
     */
    public static class WithViewScaleAnimation extends ScaleAnimation {

        public View view;

        private View.OnAttachStateChangeListener attachListener;

        public WithViewScaleAnimation(View view, float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
            super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
            this.view = view;
        }

        public void clearView() {
            if (view != null) {
                Logger3.logWarning(TAG, "WithViewScaleAnimation reset mView=" + describeView(view) + ", " + this);
            } else {
                Logger3.logWarning(TAG, "WithViewScaleAnimation reset mView=null, " + this);
            }
            view = null;
        }
    }

    public static PressScaleTouchListener getInstance() {
        return INSTANCE;
    }


    /**
     * Returns early while a previous animation on v still runs, so a second touch cannot restart
     * it part-way.
     */
    public final void startScaleAnimation(final View v, float start_scale, float end_scale) {
        boolean running = isAnimationRunning(v);

        Logger3.logWarning(TAG, "scaleAnimation start_scale=" + start_scale + ", end_scale=" + end_scale + ",isRunningAnimation:" + running + ", v=" + formatView(v));
        if (running) {
            return;
        }

        // view从窗口分离时, 释放动画持有的view并清除动画运行状态
        View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Logger3.logWarning(TAG, "onViewDetachedFromWindow " + describeView(view));
                if (view.getAnimation() instanceof WithViewScaleAnimation) {
                    ((WithViewScaleAnimation) view.getAnimation()).clearView();
                }
                // Clearing a running flag still set at detach keeps a later press on this view
                // from being skipped as still animating.
                if (isAnimationRunning(view)) {
                    Logger3.logWarning(TAG, "onViewDetachedFromWindow animation not to end, set mIsRunningAnimation = false, " + describeView(view));
                    view.setTag(R.id.animation_is_running, false);
                }
                removeFromScaleList(view);
                view.removeOnAttachStateChangeListener(this);
            }
        };

        Logger3.logInfo(TAG, "addOnAttachStateChangeListener," + formatView(v) + ", " + attachStateChangeListener);

        // The replaced animation's attach listener is unregistered before the new one is added, so
        // it does not linger on the view.
        if (v.getAnimation() instanceof WithViewScaleAnimation) {
            v.removeOnAttachStateChangeListener(((WithViewScaleAnimation) v.getAnimation()).attachListener);
        }
        v.addOnAttachStateChangeListener(attachStateChangeListener);

        // Only the shrink (start larger than end) keeps a reference to the view; the grow
        // animation gets null.
        WithViewScaleAnimation scaleAnimation = new WithViewScaleAnimation(start_scale > end_scale ? v : null,
                start_scale,
                end_scale,
                start_scale,
                end_scale,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.attachListener = attachStateChangeListener;

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger3.logWarning(TAG, "onAnimationStart " + animation);
                v.setTag(R.id.animation_is_running, true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger3.logWarning(TAG, "onAnimationEnd " + animation);
                // The running flag is cleared before the grow is started below, otherwise
                // startScaleAnimation would see it and skip.
                v.setTag(R.id.animation_is_running, false);
                // Still pressed: nothing to do, and the view rests shrunk until resetPressState
                // handles the release.
                if (getPressStatus(v) == PRESS_DOWN) {
                    Logger3.logWarning(TAG, "onAnimationEnd , PRESS_DOWN, view=" + describeView(v));
                } else // 手指已经抬起, 开始放大恢复
                    if (getPressStatus(v) == PRESS_UP) {
                        Logger3.logWarning(TAG, "onAnimationEnd , PRESS_UP, view=" + describeView(v));
                        v.setTag(R.id.isPressed, null);
                        startScaleAnimation(v, 0.95f, 1f);
                    } else {
                        Logger3.logWarning(TAG, "onAnimationEnd , PRESS IDLE, view=" + describeView(v));
                        // reset之后会走到这里的, 等待用户再次点击
                    }

                Logger3.logInfo(TAG, "removeOnAttachStateChangeListener," + describeView(v) + ", " + attachStateChangeListener);
                // Each animation owns its attach listener only until it ends, is replaced or its view detaches.
                v.removeOnAttachStateChangeListener(attachStateChangeListener);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fill-after keeps the view at the end scale, so a shrunken view stays at 95% while the
        // finger is still down.
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);

        v.startAnimation(scaleAnimation);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setTag(R.id.isPressed, true);
                // The same view can be added again on each down; removeFromScaleList drops every
                // copy.
                scaleViews.add(new WeakReference<>(v));
                Logger3.logWarning(TAG, "ACTION_DOWN set isPressed=true, view=" + describeView(v) + ", add into scaleViewList");
                startScaleAnimation(v, 1f, 0.95f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Logger3.logWarning(TAG, (event.getAction() == MotionEvent.ACTION_UP ? "ACTION_UP" : "ACTION_CANCEL") + " , view=" + describeView(v));
                resetPressState(v);
                break;
        }
        // Returns false so the touch is not consumed and the view's own click and press handling
        // still runs.
        return false;
    }

    /**
     * Called on up, on cancel or from resetAll; the view is removed from the pressed list first in
     * every case.
     */
    public void resetPressState(final View view) {
        int pressStatus = getPressStatus(view);
        Logger3.logWarning(TAG, "reset pressStatus=" + pressStatus + " set isPress = false, view=" + describeView(view));

        // 从按下列表中移除
        removeFromScaleList(view);

        if (pressStatus == PRESS_DOWN) {
            // 缩小动画未结束时只标记为抬起, 由动画结束回调放大; 否则直接放大恢复
            if (isAnimationRunning(view)) {
                Logger3.logWarning(TAG, "reset, mIsRunningAnimation = true, view=" + describeView(view));
                view.setTag(R.id.isPressed, false);
            } else {
                Logger3.logWarning(TAG, "reset, mIsRunningAnimation = false, view=" + describeView(view));
                view.setTag(R.id.isPressed, null);
                startScaleAnimation(view, 0.95f, 1f);
            }
        } else {
            // Released or idle: the tag is cleared only when no animation runs, otherwise the
            // running animation's end callback decides.
            if (!isAnimationRunning(view)) {
                view.setTag(R.id.isPressed, null);
            }
        }
    }

    // 考虑重复元素
    public final void removeFromScaleList(View view) {
        // An explicit iterator lets matching entries be removed during the loop; cleared
        // references are skipped, not removed.
        Iterator<WeakReference<View>> iterator = scaleViews.iterator();
        while (iterator.hasNext()) {
            WeakReference<View> viewWeakReference = iterator.next();
            if (viewWeakReference != null && viewWeakReference.get() != null && viewWeakReference.get() == view) {
                Logger3.logWarning(TAG, "remove " + formatView(view) + " from scaleViewList");
                iterator.remove();
            }
        }
    }

    /**
     * 重置所有仍记录在按下列表中的view的状态.
     */
    public void resetAll() {
        // Works on a copy because resetPressState removes entries from scaleViews, which would
        // break iterating the live list.
        ArrayList<WeakReference<View>> weakReferences = new ArrayList<>(scaleViews);
        for (WeakReference<View> viewWeakReference : weakReferences) {
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                resetPressState(viewWeakReference.get());
            }
        }
        weakReferences.clear();
    }

    /**
     * A missing tag counts as not running, and any value that is set must be a Boolean.
     */
    public final boolean isAnimationRunning(View view) {
        Object tag = view.getTag(R.id.animation_is_running);
        if (tag == null) {
            return false;
        } else {
            return (boolean) tag;
        }
    }

    /**
     * Maps the press tag to PRESS_IDLE, PRESS_DOWN or PRESS_UP; the tag must be null or a Boolean.
     */
    public final int getPressStatus(View view) {
        Object pressed = view.getTag(R.id.isPressed);
        if (pressed == null) { // 未按下
            return PRESS_IDLE;
        } else if ((boolean) pressed) { // down
            return PRESS_DOWN;
        } else { // up
            return PRESS_UP;
        }
    }
}
