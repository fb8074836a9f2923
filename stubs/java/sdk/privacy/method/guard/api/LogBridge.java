/*
 * Stand-in for the privacy compliance monitor SDK's log interface (not served).
 */
package sdk.privacy.method.guard.api;

public interface LogBridge {
    void e(String tag, String msg);

    void errorWithThrowable(String tag, String msg, Throwable throwable);

    void d(String tag, String msg);

    void debugWithThrowable(String tag, String msg, Throwable throwable);

    void i(String tag, String msg);
}
