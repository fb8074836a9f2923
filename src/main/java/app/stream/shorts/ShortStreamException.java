/*
 * Unchecked exception raised when a byte-oriented read reaches a short-sample stream.
 */
package app.stream.shorts;

public class ShortStreamException extends RuntimeException {
    public ShortStreamException(String message) {
        super(message);
    }
}
