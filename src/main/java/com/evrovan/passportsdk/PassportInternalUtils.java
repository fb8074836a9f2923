package com.evrovan.passportsdk;

import android.content.Context;

import com.evrovan.passportsdk.util.Logger;

public class PassportInternalUtils {

    /**
     * Records the outcome of one carrier number or token request in the SDK's log.
     */
    public static void reportUnionPhoneResult(Context context, String pid, String appId, String operatorType,
                                              boolean success, long costTime, int errCode) {
        Logger.i("PassportInternalUtils", "[reportUnionPhoneResult] pid=" + pid + ",appId=" + appId + ",operator="
                + operatorType + ",success=" + success + ",costTime=" + costTime + ",errCode=" + errCode);
    }
}
