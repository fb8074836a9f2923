/* Stand-in for the Meizu (Flyme) account SDK's ImplictCallback (not served). */
package sdk.meizu.auth.callback;

import sdk.meizu.auth.OAuthError;
import sdk.meizu.auth.OAuthToken;

public abstract class ImplictCallback {
    public abstract void onError(OAuthError error);

    public abstract void onGetToken(OAuthToken token);
}
