/*
 * Stand-in for Huawei HMS's AccountAuthService (not served). HMS Core is not installed here: a
 * silent sign-in fails, and the sign-in page intent names an activity nothing answers.
 */
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {

    public Task<AuthAccount> silentSignIn() {
        return Task.forException(new ApiException(AccountAuthManager.HMS_NOT_INSTALLED, "HMS Core not installed"));
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn");
    }

    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
