/* Stand-in for Huawei HMS's AccountAuthManager (not served): no sign-in page ever returns an account. */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

/**
 * Every parsed sign-in result fails with status 2012, whatever the intent holds.
 */
public class AccountAuthManager {
    public static final int HMS_NOT_INSTALLED = 907135000;
    public static final int SIGN_IN_CANCELLED = 2012;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
    }
}
