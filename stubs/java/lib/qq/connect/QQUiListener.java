/* Stand-in for the QQ connect SDK's UI listener (not served). */
package lib.qq.connect;

public interface QQUiListener {
    void onComplete(Object response);

    void onError(QQUiError error);

    void onCancel();

    void onWarning(int code);
}
