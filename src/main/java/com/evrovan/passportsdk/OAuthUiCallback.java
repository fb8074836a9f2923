package com.evrovan.passportsdk;

import org.json.JSONObject;

/**
 * Result of a third-party authorisation, before its token is exchanged with the passport server.
 */
public interface OAuthUiCallback {
    void onSuccess(JSONObject json);

    void onFail(int errCode, String errMsg);

    void onCancel();
}
