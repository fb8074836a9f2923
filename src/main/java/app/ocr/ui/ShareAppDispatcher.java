/*
 * Bridges share actions to a ShareTargetView. prepareShare checks whether two messaging apps are
 * installed and reports both flags. handleShareResult routes a share code and its message to one
 * target action.
 */
package app.ocr.ui;

import android.content.Context;

import app.provider.AppInfo;
import com.evrovan.ocr.bean.OcrConfig;

public class ShareAppDispatcher implements ShareActionListener {

    public ShareTargetView target;

    public ShareAppDispatcher(ShareTargetView target) {
        this.target = target;
    }

    @Override public void prepareShare(Context context) {
        final boolean installedWeChat = AppInfo.isAppInstalled(context, "com.tencent.mm");
        final boolean installedQQ = AppInfo.isAppInstalled(context, "com.tencent.mobileqq");
        // The second check's result is passed first, matching the parameter order of setInstalled.
        target.setInstalled(installedQQ, installedWeChat);
    }

    @Override public void handleShareResult(Context context, int code, String msg) {
        // Each of the four known codes calls exactly one target method with msg unchanged, e.g.
        // OCR_IDENTIFY_RESULT_SHARE_TO_COPY calls copyToClipboard(true, msg); any other code does
        // nothing.
        switch (code) {
            case OcrConfig.OCR_IDENTIFY_RESULT_SHARE_TO_QQ:
                target.copyText(msg);
                break;
            case OcrConfig.OCR_IDENTIFY_RESULT_SHARE_TO_WECHAT:
                target.showMessage(msg);
                break;
            case OcrConfig.OCR_IDENTIFY_RESULT_SHARE_TO_COPY:
                target.copyToClipboard(true, msg);
                break;
            case OcrConfig.OCR_IDENTIFY_RESULT_SHARE_TO_TXT:
                target.openUrl(msg);
                break;
            default:
                break;
        }

    }
}
