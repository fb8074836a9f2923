package app.lib.reactive.core.subscription.exceptions;

/**
 * Thrown when an error reaches a subscriber that has no error action.
 */
public class OnErrorNotImplementedException extends RuntimeException {

    public OnErrorNotImplementedException(String message, Throwable e) {
        super(message, e != null ? e : new NullPointerException());
    }

    public OnErrorNotImplementedException(Throwable e) {
        super(e != null ? e.getMessage() : null, e != null ? e : new NullPointerException());
    }
}
