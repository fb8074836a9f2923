/*
 * Stand-in for the China Telecom one-tap login SDK's CtAuth (not served): it finds no Telecom SIM
 * card, so every number request fails.
 */
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {
    private static final CtAuth instance = new CtAuth();

    public static CtAuth getInstance() {
        return instance;
    }

    public void init(Context context, String appKey, String appSecret, TraceLogger logger) {
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        listener.onResult("{\"result\":-1,\"msg\":\"no SIM card\"}");
    }
}
