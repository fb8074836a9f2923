/*
 * Base activity that fixes creation order for subclasses: theme, window and status-bar setup run
 * before the restoreState, onDidCreate, initView and initData hooks, in that order. On destroy it
 * walks the window's view tree to stop Lottie animations and release image drawables, and
 * checkRootAndFinish closes either the whole task or just this screen.
 */
package com.evrovan.dictation.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import ui.EmptyHolder;
import ui.theme.StatusBarUtil;
import app.provider.ReflectUtils;
import app.log.Logger3;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, so log lines name the concrete screen.
     */
    public final String logTag = getClass().getSimpleName();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and views created afterwards
        // use it.
        applyTheme();
        super.onCreate(savedInstanceState);
        // A window feature must be requested before the content view is set, which happens later
        // in onDidCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        StatusBarUtil.makeStatusBarImmersive(this);
        StatusBarUtil.applyLightStatusBar(this);

        restoreState(savedInstanceState);
        onDidCreate(savedInstanceState);
        initView();
        initData();
    }

    public void applyTheme() {
        Logger3.logDebug(logTag, "onCreate");
        ReflectUtils.changePluginThemeId(this, getThemeRes());
    }

    /**
     * 恢复ui状态
     *
     * @param savedInstanceState 存储的状态
     */
    public void restoreState(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Sets the content view; runs after restoreState and before initView.
     */
    public void onDidCreate(@Nullable Bundle savedInstanceState) {
    }

    /**
     * initialize views
     */
    public void initView() {
    }

    /**
     * initialize data
     */
    public void initData() {
    }


    /**
     * Theme id passed on by applyTheme; subclasses override it to use another style.
     */
    public int getThemeRes() {
        return R.style.AppTheme;
    }

    @Override
    public void onDestroy() {
        recycleViews(getWindow().getDecorView());
        Logger3.logWarning(logTag, "onDestroy");
        super.onDestroy();
    }

    public void checkRootAndFinish() {
        boolean isRoot = isTaskRoot();
        Logger3.logDebug(logTag, "rootCheckFinish isTaskRoot:" + isRoot);
        // As task root, the whole task is finished and removed and an EmptyHolder event goes to
        // the default EventBus; otherwise only this activity finishes.
        if (isRoot) {
            finishAndRemoveTask();
            EventBus.getDefault().post(new EmptyHolder());
        } else {
            finish();
        }
    }

    /**
     * 页面销毁时图片置空
     */
    public final void recycleViews(@Nullable View view) {
        if (view == null) {
            return;
        }
        // Checked before ImageView because LottieAnimationView extends it; returning here keeps
        // its drawable and instead stops its animation and listeners.
        if (view instanceof LottieAnimationView) {
            LottieAnimationView lottieView = (LottieAnimationView) view;
            lottieView.cancelAnimation();
            lottieView.removeAllAnimatorListeners();
            lottieView.removeAllUpdateListeners();
            lottieView.removeAllLottieOnCompositionLoadedListener();
            lottieView.cancelPendingInputEvents();
            return;
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                // Detaching the callback drops the drawable's reference back to the view before
                // the image is cleared.
                drawable.setCallback(null);
            }
            imageView.setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int index = 0; index < count; index++) {
                recycleViews(viewGroup.getChildAt(index));
            }
        }
    }

}
