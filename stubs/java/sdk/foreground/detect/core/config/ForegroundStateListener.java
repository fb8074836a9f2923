/*
 * Stand-in for the foreground detection SDK's state listener (not served): appState 1 is
 * foreground, 2 background.
 */
package sdk.foreground.detect.core.config;

import sdk.foreground.detect.core.observer.StateObserver;

public interface ForegroundStateListener {
    void onStateChange(int appState, StateObserver observer);
}
