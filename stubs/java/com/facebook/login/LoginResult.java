/* Stand-in for the Facebook SDK's LoginResult (the served 5.15.3 AAR initialises only with a Facebook app id, which this app does not have). */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
