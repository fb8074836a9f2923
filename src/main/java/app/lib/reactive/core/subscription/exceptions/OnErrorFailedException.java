/*
 * Both constructors swap a null cause for a new NullPointerException, so getCause is never null;
 * the one-argument form copies the cause's message.
 */
package app.lib.reactive.core.subscription.exceptions;

/**
 * Thrown when a subscriber's onError itself fails.
 */
public class OnErrorFailedException extends RuntimeException {

    public OnErrorFailedException(String message, Throwable e) {
        super(message, e != null ? e : new NullPointerException());
    }

    public OnErrorFailedException(Throwable e) {
        super(e != null ? e.getMessage() : null, e != null ? e : new NullPointerException());
    }
}
