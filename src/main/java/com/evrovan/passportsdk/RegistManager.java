package com.evrovan.passportsdk;

import android.content.Context;

import com.evrovan.passportsdk.http.PassportRequest;

import lib.core.net.http.request.task.NetTask;

/**
 * Registers a new passport account with a phone number, a password and an SMS check code.
 */
public class RegistManager {

    public enum AccountType {
        PHONE
    }

    public static RegistManager instance;

    public final Context context;
    public final String clientId;
    public final String clientSecret;

    public RegistManager(Context context, String clientId, String clientSecret) {
        this.context = context.getApplicationContext();
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public static synchronized RegistManager getInstance(Context context, String clientId, String clientSecret) {
        if (instance == null) {
            instance = new RegistManager(context, clientId, clientSecret);
        }
        return instance;
    }

    /**
     * Sends a check code to account. countryCode -1 is the default region; checkCode and token are
     * the answer to a picture check code the server asked for, else null. type 1 is registration.
     */
    public void sendSmsCode(AccountType accountType, int countryCode, String account, String checkCode, String token,
                            int type, IResponseUIListener listener) {
        PassportRequest request = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_SEND_SMS, NetTask.REQUEST_POST, 0,
                Configs.isEncrypt(), listener);
        request.addParam("client_id", clientId);
        request.addParam("mobile", account);
        request.addParam("type", String.valueOf(type));
        if (countryCode > 0) {
            request.addParam("country_code", String.valueOf(countryCode));
        }
        if (checkCode != null) {
            request.addParam("captcha", checkCode);
            request.addParam("token", token);
        }
        request.execute();
    }

    public void regist(AccountType accountType, String account, String password, String smsCode, IResponseUIListener listener) {
        PassportRequest request = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_REGIST, NetTask.REQUEST_POST, 0,
                Configs.isEncrypt(), listener);
        request.addParam("client_id", clientId);
        request.addParam("mobile", account);
        request.addParam("password", password);
        request.addParam("smscode", smsCode);
        request.execute();
    }
}
