/*
 * Stand-in for the privacy compliance monitor SDK's registry of the app-state query (not served).
 */
package sdk.privacy.method.guard.lifecycle;

import sdk.privacy.method.guard.api.AppStateQuery;

public class AppStateRegistrar {
    public static volatile AppStateQuery query;

    public static void register(AppStateQuery appStateQuery) {
        query = appStateQuery;
    }
}
