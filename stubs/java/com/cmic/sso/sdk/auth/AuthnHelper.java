/*
 * Stand-in for the China Mobile one-tap login SDK's AuthnHelper (not served). It finds no SIM card
 * of any operator, so the app falls back to its SMS login; number and token requests fail.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
    }

    /** operatortype 0: no operator; networktype 0: no network, 1: connected. */
    public JSONObject getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        JSONObject json = new JSONObject();
        try {
            json.put("operatortype", "0");
            json.put("networktype", info != null && info.isConnected() ? "1" : "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(noSim());
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(noSim());
    }

    private static JSONObject noSim() {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", 200010);
            json.put("desc", "no SIM card");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
