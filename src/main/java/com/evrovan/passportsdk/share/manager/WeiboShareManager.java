/*
 * Shares a Weibo post through the Weibo SDK, registered in the constructor with the appid object's
 * id, redirect address and scope. share fails when Weibo is missing and otherwise reports success
 * as soon as shareMessage returns.
 */
package com.evrovan.passportsdk.share.manager;

import android.content.Context;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.share.entity.AppidObject;
import com.evrovan.passportsdk.share.entity.BaseShareObject;
import com.evrovan.passportsdk.share.entity.WeiboShareObject;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import org.json.JSONObject;

/**
 * Hands a post to Weibo; success means Weibo took the request.
 */
public class WeiboShareManager implements IShareManager {
    public static final int ERR_CODE_NOT_INSTALLED = -5001;

    public final WBAPIFactory api;

    public WeiboShareManager(Context context, AppidObject appid) {
        api = WBAPIFactory.createWBAPI(context.getApplicationContext());
        api.registerApp(context.getApplicationContext(), appid.appid, appid.redirectUrl, appid.scope);
    }

    @Override
    public void share(BaseShareObject shareObject, IResponseUIListener listener) {
        WeiboShareObject wb = (WeiboShareObject) shareObject;
        if (!api.isWBAppInstalled()) {
            listener.onFail(ERR_CODE_NOT_INSTALLED, "Weibo is not installed");
            return;
        }
        // Text and address are joined by one space: text "Hi" and address "p" give "Hi p".
        api.shareMessage(wb.activity, wb.text + " " + wb.webpageUrl, wb.image);
        listener.onSuccess(new JSONObject());
    }
}
