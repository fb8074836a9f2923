/*
 * Stand-in for the foreground detection SDK's logger interface (not served).
 */
package sdk.foreground.detect.core.config;

public interface Logger {
    void e(String tag, String msg);

    void d(String tag, String msg);
}
