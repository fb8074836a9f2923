package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.Context;

import com.evrovan.passportsdk.http.PassportRequest;
import com.evrovan.passportsdk.util.PreferenceUtil;

import lib.core.net.http.request.task.NetTask;

import org.json.JSONObject;

/**
 * The passport account itself: a phone number and the check code the server sends to it by SMS.
 */
public class PassportLoginManager extends BaseLoginManager {

    public static PassportLoginManager instance;

    public PassportLoginManager(Context context, String clientId, String clientSecret) {
        super(clientId, clientSecret, context);
    }

    /**
     * Only the first call builds the instance; later arguments are ignored until destroy.
     */
    public static synchronized PassportLoginManager getInstance(Context context, String clientId, String clientSecret) {
        if (instance == null) {
            instance = new PassportLoginManager(context, clientId, clientSecret);
        }
        return instance;
    }

    /**
     * Opens the phone login page; userInfo is not used.
     */
    @Override
    public void login(Activity activity, String userInfo, IResponseUIListener listener, boolean isThird) {
        new UnionLoginUiController(activity, LoginManagerFactory.userEntity).startPhoneLogin(activity, listener, 0);
    }

    /**
     * Asks the server to send a check code to phone by SMS.
     */
    public void sendSmsCode(String phone, IResponseUIListener listener) {
        PassportRequest request = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_SEND_SMS, NetTask.REQUEST_POST, 0,
                Configs.isEncrypt(), listener);
        request.addParam("client_id", clientId);
        request.addParam("mobile", phone);
        request.execute();
    }

    /**
     * Logs in with the check code; on success the user is stored before listener hears of it.
     */
    public void loginBySmsCode(String phone, String smsCode, final IResponseUIListener listener) {
        PassportRequest request = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_LOGIN_SMS, NetTask.REQUEST_POST, 0,
                Configs.isEncrypt(), new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                UserInfoManager.getInstance(context).writeUserInfo(result, false);
                PreferenceUtil.setSgid(context, result.optString("sgid"));
                PreferenceUtil.setUserinfo(context, result.toString(), LoginManagerFactory.ProviderType.PASSPORT.toString());
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onFail(errCode, errMsg);
                }
            }
        });
        request.addParam("client_id", clientId);
        request.addParam("mobile", phone);
        request.addParam("smscode", smsCode);
        request.execute();
    }

    @Override
    public void destroy() {
        instance = null;
    }
}
