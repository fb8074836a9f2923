/* Stand-in for the China Telecom one-tap login SDK's TraceLogger (not served). */
package cn.com.chinatelecom.account.api;

public interface TraceLogger {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message, Throwable t);
}
