/*
 * Stand-in for the foreground detection SDK's configuration (not served).
 */
package sdk.foreground.detect.core.config;

/**
 * Only holds the app key and listeners; the setters just assign fields.
 */
public class ForegroundConfig {
    public final String appKey;
    public Logger logger;
    public ForegroundStateListener stateListener;
    public ExceptionListener exceptionListener;

    public ForegroundConfig(String appKey) {
        this.appKey = appKey;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void setStateListener(ForegroundStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setExceptionListener(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }
}
