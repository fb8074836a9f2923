/* Stand-in for the Nubia account SDK's OAuthTokenCallBack (not served). */
package cn.nubia.oauthsdk.response;

import cn.nubia.oauthsdk.OAuthError;
import cn.nubia.oauthsdk.OAuthToken;

public interface OAuthTokenCallBack {
    void onError(OAuthError error);

    void onSuccess(OAuthToken token);
}
