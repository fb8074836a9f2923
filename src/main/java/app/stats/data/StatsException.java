/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package app.stats.data;

public class StatsException extends RuntimeException {
    public StatsException(String msg) {
        super(msg);
    }
}
