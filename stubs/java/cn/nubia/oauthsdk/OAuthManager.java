/*
 * Stand-in for the Nubia account SDK's OAuthManager (not served). There is no Nubia account on
 * this phone, so an authorisation ends in an error.
 */
package cn.nubia.oauthsdk;

import android.app.Activity;

import cn.nubia.oauthsdk.response.OAuthTokenCallBack;

public class OAuthManager {
    public OAuthManager(Activity activity, OAuthInfo info) {
    }

    public void ssOAuthCode(OAuthTokenCallBack callBack, Activity activity) {
        callBack.onError(new OAuthError("10001", "Nubia account is not installed"));
    }
}
