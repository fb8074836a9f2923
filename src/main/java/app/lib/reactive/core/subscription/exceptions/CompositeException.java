/*
 * Keeps the errors in an unmodifiable copy in their given order, returned by getExceptions, and
 * its message gives their count.
 */
package app.lib.reactive.core.subscription.exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Several exceptions that happened together; the first is the cause, the others are suppressed.
 */
public class CompositeException extends RuntimeException {

    private final List<Throwable> exceptions;

    public CompositeException(Collection<? extends Throwable> errors) {
        // An empty collection gives a null cause and the message "0 exceptions occurred."
        super(errors.size() + " exceptions occurred.",
                errors.isEmpty() ? null : errors.iterator().next());
        this.exceptions = Collections.unmodifiableList(new ArrayList<Throwable>(errors));
        boolean first = true;
        for (Throwable t : errors) {
            // Skips the element used as the cause; later nulls are not suppressed but stay in the
            // list.
            if (!first && t != null) {
                addSuppressed(t);
            }
            first = false;
        }
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }
}
