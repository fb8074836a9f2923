/* Stand-in for the Meizu (Flyme) account SDK's CodeCallback (not served). */
package sdk.meizu.auth.callback;

import sdk.meizu.auth.OAuthError;

public abstract class CodeCallback {
    public abstract void onError(OAuthError error);

    public abstract void onGetCode(String code);
}
