/*
 * Keeps one lazily created factory per process, bound to the application context. It maps a
 * provider type to a share manager: QQ reuses QQShareManager's own instance, while Weibo and
 * WeChat get a new manager on each call. The static onActivityResultData passes a QQ share result
 * to the current QQ manager.
 */
package com.evrovan.passportsdk.share;

import android.content.Context;
import android.content.Intent;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.share.entity.AppidObject;
import com.evrovan.passportsdk.share.manager.IShareManager;
import com.evrovan.passportsdk.share.manager.QQShareManager;
import com.evrovan.passportsdk.share.manager.WeChatShareManager;
import com.evrovan.passportsdk.share.manager.WeiboShareManager;

/**
 * Hands out the share manager of each provider for the app's id with it.
 */
public class ShareManagerFactory {

    public enum ProviderType {
        QQ, WECHAT, WEIBO
    }

    private static ShareManagerFactory instance;

    public final Context context;

    private ShareManagerFactory(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ShareManagerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManagerFactory(context);
        }
        return instance;
    }

    public IShareManager createShareManager(AppidObject appid, ProviderType type) {
        if (type == ProviderType.QQ) {
            return QQShareManager.getInstance(context, appid.appid);
        }
        if (type == ProviderType.WEIBO) {
            return new WeiboShareManager(context, appid);
        }
        // Any type that is neither QQ nor WEIBO, including null, gets a WeChat manager.
        return new WeChatShareManager(context, appid.appid);
    }

    /**
     * A QQ share result that reached the app's own activity goes to the QQ share in progress.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IResponseUIListener listener) {
        // Reads the static instance directly, so nothing happens until a QQ manager has been
        // created.
        QQShareManager manager = QQShareManager.instance;
        // Only results whose extras contain "share.result" are handled; all others are ignored.
        // The listener passed in replaces the manager's listener before the result is handled.
        if (manager != null && data != null && data.getExtras() != null && data.getExtras().containsKey("share.result")) {
            manager.listener = listener;
            manager.handleShareResult(resultCode, data.getExtras());
        }
    }
}
