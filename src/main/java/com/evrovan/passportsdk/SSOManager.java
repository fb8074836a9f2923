/*
 * Talks to the passport server for cross-app login. obtainToken fetches a voucher for this client,
 * then obtainNewSgid sends the other app's sgid together with that voucher to get a new sgid. The
 * outcome reaches the stored listener field through doListenerOnSucc or doListenerOnFail, each of
 * which clears the field before calling it.
 */
package com.evrovan.passportsdk;

import android.content.Context;

import com.evrovan.passportsdk.http.PassportRequest;

import lib.core.net.http.request.task.NetTask;

import org.json.JSONObject;

/**
 * Login through another app of the same account family: that app hands over its sgid, which the
 * passport server exchanges for one of this app (voucher first, then the new sgid).
 */
public class SSOManager {
    /**
     * Filled by the first getInstance call; every later call returns this object, whatever
     * arguments it passes.
     */
    public static SSOManager instance;

    public final Context context;
    public final String clientId;
    public final String clientSecret;
    /**
     * The listener of the login in progress; it hears one result.
     */
    public IResponseUIListener listener;

    public SSOManager(Context context, String clientId, String clientSecret) {
        // Only the application context is kept, so this long-lived singleton never holds an
        // activity.
        this.context = context.getApplicationContext();
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public static synchronized SSOManager getInstance(Context context, String clientId, String clientSecret) {
        if (instance == null) {
            instance = new SSOManager(context, clientId, clientSecret);
        }
        return instance;
    }

    public void obtainToken(IResponseUIListener listener) {
        PassportRequest request = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_SSO_VOUCHER, NetTask.REQUEST_POST, 0,
                Configs.isEncrypt(), listener);
        request.addParam("client_id", clientId);
        request.execute();
    }

    public void obtainNewSgid(String sgid, String key, String vch, IResponseUIListener listener) {
        PassportRequest request = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_SSO_NEW_SGID, NetTask.REQUEST_POST, 0,
                Configs.isEncrypt(), listener);
        request.addParam("client_id", clientId);
        request.addParam("sgid", sgid);
        request.addParam("vch", vch);
        request.execute();
    }

    public void doListenerOnSucc(JSONObject result) {
        // The field is cleared before the call. A second result, or a callback that starts a new
        // login and sets the listener again, therefore cannot reach the old listener.
        IResponseUIListener l = listener;
        listener = null;
        if (l != null) {
            l.onSuccess(result);
        }
    }

    public void doListenerOnFail(int errCode, String errMsg) {
        // This uses the same one-shot hand-off as doListenerOnSucc, and whichever of the two runs
        // first consumes the listener.
        IResponseUIListener l = listener;
        listener = null;
        if (l != null) {
            l.onFail(errCode, errMsg);
        }
    }
}
