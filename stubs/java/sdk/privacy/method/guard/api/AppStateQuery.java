/*
 * Stand-in for the privacy compliance monitor SDK's app-state query (not served).
 */
package sdk.privacy.method.guard.api;

public interface AppStateQuery {
    boolean isAppOnForeground();
}
