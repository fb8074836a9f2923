package app.lib.reactive.core.subscription.exceptions;

/**
 * Wraps an exception thrown by a subscriber's onCompleted.
 */
public class WrappedException extends RuntimeException {

    public WrappedException(String message, Throwable e) {
        super(message, e);
    }
}
