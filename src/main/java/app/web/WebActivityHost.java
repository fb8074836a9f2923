package app.web;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.evrovan.dictation.ui.titlebar.TitleBar;

/**
 * WebViewActivity对外接口.
 * 供使用WebView的Activity/Fragment调用, 例如关闭页面, 控制WebView等.
 */
public interface WebActivityHost {

    /**
     * 获取标题栏对象, 当WebActivityHost无标题栏时为null.
     *
     * @return titlebar
     */
    @UiThread
    @Nullable TitleBar getTitleBar();

    /**
     * 关闭当前页面.
     */
    void closePage();

    /**
     * @param resultCode  结果码.
     * @param data        the intent.
     */
    void setPageResult(int resultCode, @Nullable Intent data);

    /**
     * 通知Page内某Event发生.
     *
     * @param eventName eventName
     */
    @AnyThread
    void notifyEvent(@NonNull String eventName);

    /**
     * 通知Page内某Event发生.
     *
     * @param eventName   event
     * @param extraObject 额外参数.
     */
    @AnyThread
    void notifyEventWithData(@NonNull String eventName, @Nullable Object extraObject);

    /**
     * 获取Activity存在的通用扩展参数.
     *
     * @param name the name.
     * @return the extra object.
     */
    @AnyThread
    @Nullable Object getExtra(@NonNull String name);

    /**
     * reload当前WebView的page内容.
     */
    @AnyThread
    void reload();

    /**
     * Callable from any thread and never null, unlike getTitleBar, which is UI-thread only and may
     * be null.
     */
    @AnyThread
    @NonNull
    Context getContext();
}
