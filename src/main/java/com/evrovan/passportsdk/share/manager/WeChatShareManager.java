/*
 * Builds a WeChat share request from a WeChatShareObject and sends it through the WeChat SDK API
 * registered in the constructor. share checks that WeChat is installed, builds a text or web-page
 * message, and picks chat or Timeline from the scene flag. It then reports whether WeChat accepted
 * the request; the user's later answer is not reported here.
 */
package com.evrovan.passportsdk.share.manager;

import android.content.Context;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.share.entity.BaseShareObject;
import com.evrovan.passportsdk.share.entity.WeChatShareObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Hands a text or web page to WeChat; success means WeChat took the request.
 */
public class WeChatShareManager implements IShareManager {
    public static final int ERR_CODE_NOT_INSTALLED = -4001;
    public static final int ERR_CODE_SEND_FAIL = -4002;

    public final IWXAPI api;

    public WeChatShareManager(Context context, String appId) {
        // Registration happens once per manager, so every share reuses the registered API.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    @Override
    public void share(BaseShareObject shareObject, IResponseUIListener listener) {
        WeChatShareObject wx = (WeChatShareObject) shareObject;
        if (!api.isWXAppInstalled()) {
            listener.onFail(ERR_CODE_NOT_INSTALLED, "WeChat is not installed");
            return;
        }
        WXMediaMessage message;
        // Only the text type builds a text message; every other type, including values meant for
        // QQ, becomes a web page.
        if (wx.shareType == ShareType.SHARE_TO_WECHAT_TYPE_TEXT) {
            WXTextObject text = new WXTextObject();
            text.text = wx.text;
            message = new WXMediaMessage(text);
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = wx.webpageUrl;
            message = new WXMediaMessage(page);
            message.title = wx.title;
            message.thumbData = wx.thumbByte;
        }
        // Set after both branches, so text messages also carry the description.
        message.description = wx.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // true shares to Timeline, false to a chat session.
        req.scene = wx.scene ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (api.sendReq(req)) {
            listener.onSuccess(new JSONObject());
        } else {
            listener.onFail(ERR_CODE_SEND_FAIL, "WeChat did not take the share");
        }
    }
}
