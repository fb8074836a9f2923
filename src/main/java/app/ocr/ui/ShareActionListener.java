package app.ocr.ui;

import android.content.Context;

/**
 * Implemented by ShareAppDispatcher, which forwards everything to a ShareTargetView.
 */
public interface ShareActionListener {

    /**
     * 准备分享
     *
     * @param context context
     */
    void prepareShare(Context context);

    /**
     * 处理分享结果
     *
     * @param context context
     * @param code    结果码
     * @param msg     消息
     */
    void handleShareResult(Context context, int code, String msg);
}
