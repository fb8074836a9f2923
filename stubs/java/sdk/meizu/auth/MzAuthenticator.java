/*
 * Stand-in for the Meizu (Flyme) account SDK's MzAuthenticator (not served). There is no Flyme
 * account on this phone, so every authorisation ends in an error.
 */
package sdk.meizu.auth;

import android.app.Activity;

import sdk.meizu.auth.callback.CodeCallback;
import sdk.meizu.auth.callback.ImplictCallback;

public class MzAuthenticator {
    public MzAuthenticator(String clientId, String redirectUrl) {
    }

    public void requestImplictAuth(Activity activity, String scope, ImplictCallback callback) {
        callback.onError(notInstalled());
    }

    public void requestCodeAuth(Activity activity, String scope, CodeCallback callback) {
        callback.onError(notInstalled());
    }

    public void onDestroy() {
    }

    private static OAuthError notInstalled() {
        return new OAuthError("not_installed", "Flyme account is not installed");
    }
}
