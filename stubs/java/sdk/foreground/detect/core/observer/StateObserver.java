/*
 * Stand-in for the foreground detection SDK's observer (not served): what noticed the change.
 */
package sdk.foreground.detect.core.observer;

public class StateObserver {
    public final String name;

    public StateObserver(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
