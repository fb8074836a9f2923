package app.ocr.ui;

public interface ShareTargetView {

    /**
     * 设置安装了的App
     *
     * @param qq     安装QQ
     * @param wechat 安装微信
     */
    void setInstalled(boolean qq, boolean wechat);

    /**
     * ShareAppDispatcher only ever passes showToast as true.
     */
    void copyToClipboard(boolean showToast, String content);

    void copyText(String text);

    void openUrl(String url);

    void showMessage(String message);
}
