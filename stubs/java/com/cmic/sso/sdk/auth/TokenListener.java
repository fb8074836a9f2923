/* Stand-in for the China Mobile one-tap login SDK's TokenListener (not served). */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
