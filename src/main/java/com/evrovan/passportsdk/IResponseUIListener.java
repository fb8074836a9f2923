package com.evrovan.passportsdk;

import org.json.JSONObject;

/**
 * Result of a passport request or a login, delivered on the main thread.
 */
public interface IResponseUIListener {
    void onSuccess(JSONObject result);

    void onFail(int errCode, String errMsg);
}
