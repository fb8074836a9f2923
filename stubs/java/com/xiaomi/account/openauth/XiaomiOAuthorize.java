/*
 * Stand-in for the Xiaomi account OAuth SDK's XiaomiOAuthorize (not served). There is no Xiaomi
 * account on this phone: waiting for the authorisation code ends as cancelled by the user.
 */
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;
import android.app.Activity;

import java.io.IOException;

public class XiaomiOAuthorize {

    public interface OAuthFuture {
        XiaomiOAuthResults getResult() throws OperationCanceledException, IOException, XMAuthericationException;
    }

    public XiaomiOAuthorize setAppId(long appId) {
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scope) {
        return this;
    }

    public XiaomiOAuthorize setKeepCookies(boolean keepCookies) {
        return this;
    }

    public OAuthFuture startGetOAuthCode(Activity activity) {
        return new OAuthFuture() {
            @Override
            public XiaomiOAuthResults getResult() throws OperationCanceledException {
                throw new OperationCanceledException("no Xiaomi account");
            }
        };
    }
}
