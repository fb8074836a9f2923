/*
 * Declares a class with no state or behavior beyond a public no-argument constructor.
 */
package ui;

public class EmptyHolder {
    public EmptyHolder() {
    }
}
