/*
 * Unchecked exception built with no message or cause; its type alone carries meaning.
 */
package app.stats.data;

public class StatsNoDataException extends RuntimeException {
    public StatsNoDataException() {
        super();
    }
}
