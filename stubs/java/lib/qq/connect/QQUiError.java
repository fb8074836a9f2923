/* Stand-in for the QQ connect SDK's error object (not served). */
package lib.qq.connect;

public class QQUiError {
    public final int errorCode;
    public final String errorMessage;

    public QQUiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
