/*
 * Runs an external sign-in screen and turns its result into a stored single sign-on session. The
 * caller wraps a target Intent with doAuth, and onCreate launches it for a result.
 * onActivityResult reads a JSON payload from that result. If the payload has an sgId, requestToken
 * and then requestNewSgid make two chained SSOManager requests. The voucher's first part is
 * decrypted with clientSecret to get a key, and that key decrypts the new sgid, which is cached
 * and reported through SSOManager's listener. Every path ends in finishInstance, which closes the
 * one activity held in the static instance field.
 */
package com.evrovan.passportsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.LoginManagerFactory;
import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.SSOManager;
import com.evrovan.passportsdk.UserInfoManager;
import com.evrovan.passportsdk.util.EnOrDecryped;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.PreferenceUtil;
import com.evrovan.passportsdk.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportAuthAssistActivity extends BaseActivity {

    /**
     * Used only when LoginManagerFactory.userEntity is null on a fresh start; otherwise onCreate
     * replaces it with the entity's value, or with the saved value after re-creation.
     */
    public String clientId = "1100";
    public String clientSecret = "";

    /**
     * Points at the most recently created activity. onCreate sets it, and finishInstance and
     * onDestroy clear it, so static code and async callbacks can close the screen without holding
     * their own reference.
     */
    public static PassportAuthAssistActivity instance;

    /**
     * The target intent travels as a parcelable extra named "intent"; onCreate unpacks it and
     * starts it for result.
     */
    public static void doAuth(Context context, Intent intent) {
        Intent acIntent = new Intent(context, PassportAuthAssistActivity.class);
        acIntent.putExtra("intent", intent);
        context.startActivity(acIntent);
    }

    /**
     * Clearing the field after finish() makes a second call do nothing, which matters because
     * several failure paths and callbacks each call it.
     */
    public static void finishInstance() {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            SSOManager.getInstance(this, clientId, clientSecret).doListenerOnFail(-7, ResourceUtil.getString(this, "passport_error_cancel"));
        } else if (resultCode == Activity.RESULT_OK) {

            String resultStr = data == null ? null : data.getStringExtra("resultData");
            Logger.d("AuthAssistActivity", "onActivityResultData,result=" + resultStr);
            try {
                // A missing extra becomes "", which JSONObject rejects with JSONException, so an
                // OK result without "resultData" reports -8 instead of crashing.
                JSONObject ret = new JSONObject(resultStr == null ? "" : resultStr);
                // optInt and optString give 0 and "" for absent keys. For example,
                // {"errorCode":5,"errorMsg":"x"} with no sgId reports failure (5, "x"), and an
                // empty object reports (0, "").
                int errCode = ret.optInt("errorCode");
                String errMsg = ret.optString("errorMsg");
                String sgid = ret.optString("sgId"); //app提供
                if (TextUtils.isEmpty(sgid)) {
                    SSOManager.getInstance(this, clientId, clientSecret).doListenerOnFail(errCode, errMsg);
                } else {
                    requestToken(sgid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                SSOManager.getInstance(this, clientId, clientSecret).doListenerOnFail(-8, ResourceUtil.getString(this, "passport_error_json"));
            }
        } else {
            SSOManager.getInstance(this, clientId, clientSecret).doListenerOnFail(-11, ResourceUtil.getString(this, "passport_error_unknow"));
        }
        finishInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        if (savedInstanceState == null) {
            if (LoginManagerFactory.userEntity != null) {
                clientId = LoginManagerFactory.userEntity.getClientId();
                clientSecret = LoginManagerFactory.userEntity.getClientSecret();
            }
            Intent intent = getIntent() == null ? null : (Intent) getIntent().getParcelableExtra("intent");
            if (intent == null) {
                SSOManager.getInstance(this, clientId, clientSecret).doListenerOnFail(-11, ResourceUtil.getString(this, "passport_error_unknow"));
                finishInstance();
            } else {
                try {
                    // onActivityResult does not check the request code, so any result it receives
                    // is treated as the answer to this launch.
                    this.startActivityForResult(intent, 11262);
                } catch (Exception e) {
                    finishInstance();
                    SSOManager.getInstance(this, clientId, clientSecret).doListenerOnFail(-11, ResourceUtil.getString(this, "passport_error_json"));
                    e.printStackTrace();
                }
            }
        } else {
            this.clientId = savedInstanceState.getString("clientId");
            this.clientSecret = savedInstanceState.getString("clientSecret");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("clientId", clientId);
        outState.putString("clientSecret", clientSecret);
    }

    @Override
    public void onDestroy() {
        // A newer instance may already have replaced the field, so it is cleared only while it
        // still points at this activity.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * The loading indicator shown here stays up through both chained requests. Each outcome in
     * this method and in requestNewSgid calls hideLoading before or after reporting.
     */
    private void requestToken(final String sgid) {

        showLoading();

        SSOManager.getInstance(this, clientId, clientSecret).obtainToken(new IResponseUIListener() {
            @Override
            public void onFail(int errCode, String errMsg) {

                SSOManager.getInstance(PassportAuthAssistActivity.this, clientId, clientSecret).doListenerOnFail(errCode, errMsg);

                hideLoading();

                finishInstance();
            }

            @Override
            public void onSuccess(JSONObject response) {
                String voucher = response.optString("voucher", "");
                if (TextUtils.isEmpty(voucher)) {
                    SSOManager.getInstance(PassportAuthAssistActivity.this, clientId, clientSecret).doListenerOnFail(-8, ResourceUtil.getString(PassportAuthAssistActivity.this, "passport_error_json"));
                    hideLoading();
                    finishInstance();
                    return;
                }
                // split takes a regex, so the pipe must be escaped. For example, "k1|v2" gives
                // ["k1","v2"], while "k1" or "k1|" gives one element, because trailing empty
                // strings are dropped, and is reported as -8.
                String[] vchArr = voucher.split("\\|");
                if (vchArr == null || vchArr.length < 2) {
                    SSOManager.getInstance(PassportAuthAssistActivity.this, clientId, clientSecret).doListenerOnFail(-8, ResourceUtil.getString(PassportAuthAssistActivity.this, "passport_error_json"));
                    hideLoading();
                    finishInstance();
                    return;
                }
                try {
                    // The voucher's first part, decrypted with clientSecret, becomes the key for
                    // requestNewSgid. A decryption exception lands in the catch below and reports
                    // -8.
                    String key = EnOrDecryped.decryptSSO(vchArr[0], clientSecret);
                    requestNewSgid(sgid, key, vchArr[1]);
                } catch (Exception e) {
                    SSOManager.getInstance(PassportAuthAssistActivity.this, clientId, clientSecret).doListenerOnFail(-8, ResourceUtil.getString(PassportAuthAssistActivity.this, "passport_error_json"));
                    hideLoading();
                    finishInstance();
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestNewSgid(String sgid, final String key, String vch) {

        SSOManager.getInstance(this, clientId, clientSecret).obtainNewSgid(sgid, key, vch, new IResponseUIListener() {
            @Override
            public void onFail(int errCode, String errMsg) {

                SSOManager.getInstance(PassportAuthAssistActivity.this, clientId, clientSecret).doListenerOnFail(errCode, errMsg);

                hideLoading();

                finishInstance();
            }

            @Override
            public void onSuccess(JSONObject ret) {

                // "newsgid" is decrypted with the key from requestToken and removed from the
                // response. The rest of the response is copied into a separate object, and that
                // copy gets the plain value under "sgid".
                String info = ret.optString("newsgid", "");
                try {
                    String decryptRet = EnOrDecryped.decryptSSO(info, key);

                    ret.remove("newsgid");

                    JSONObject userinfo = new JSONObject(ret.toString());
                    userinfo.put("sgid", decryptRet);
                    // An empty decrypted sgid skips the sgid and user-info caching, but the
                    // success listener is still called with the copy holding the empty "sgid".
                    if (!TextUtils.isEmpty(decryptRet)) {
                        //存用户的sgid
                        PreferenceUtil.setSgid(PassportAuthAssistActivity.this, decryptRet);
                        //cache 用户信息
                        PreferenceUtil.setUserinfo(PassportAuthAssistActivity.this,
                                userinfo.toString(),
                                LoginManagerFactory.ProviderType.SSO.toString());
                        UserInfoManager.getInstance(PassportAuthAssistActivity.this).writeUserInfo(userinfo, false);
                    }

                    hideLoading();

                    SSOManager.getInstance(PassportAuthAssistActivity.this, clientId, clientSecret).doListenerOnSucc(userinfo);

                    finishInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    onFail(PassportConstant.ERR_CODE_RESULT_FORMAT, "");
                }
            }
        });

    }


}
