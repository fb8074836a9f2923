/*
 * Stand-in for the foreground detection SDK's exception listener (not served).
 */
package sdk.foreground.detect.core.config;

public interface ExceptionListener {
    void onException(Throwable throwable);
}
