/* Stand-in for Huawei HMS's AccountAuthParams (not served): what a sign-in asks for. */
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false, false);

    public final boolean accessToken;
    public final boolean authorizationCode;

    AccountAuthParams(boolean accessToken, boolean authorizationCode) {
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
    }
}
