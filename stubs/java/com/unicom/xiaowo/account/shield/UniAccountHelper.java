/*
 * Stand-in for the China Unicom one-tap login SDK's UniAccountHelper (not served): it starts, but
 * finds no Unicom SIM card, so every number request fails.
 */
package com.unicom.xiaowo.account.shield;

import android.content.Context;

public class UniAccountHelper {
    private static final UniAccountHelper instance = new UniAccountHelper();

    public static UniAccountHelper getInstance() {
        return instance;
    }

    public boolean init(Context context, String appId, String appSecret) {
        return true;
    }

    public void setLogEnable(boolean enable) {
    }

    public void login(int timeout, ResultListener listener) {
        listener.onResult("{\"resultCode\":\"1\",\"resultMsg\":\"no SIM card\"}");
    }
}
