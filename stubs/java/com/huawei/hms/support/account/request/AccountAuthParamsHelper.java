/* Stand-in for Huawei HMS's AccountAuthParamsHelper (not served). */
package com.huawei.hms.support.account.request;

/**
 * Only these two flags; HMS's helper also sets ID token, email.
 */
public class AccountAuthParamsHelper {
    private boolean accessToken;
    private boolean authorizationCode;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        accessToken = params.accessToken;
        authorizationCode = params.authorizationCode;
    }

    public AccountAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(accessToken, authorizationCode);
    }
}
