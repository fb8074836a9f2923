/*
 * Holds the passport server endpoints that the SDK's request managers post to.
 * PassportLoginManager, QRCodeRequestManager, RegistManager and SSOManager each pass one of them
 * as the URL of a PassportRequest. Each endpoint is the shared host followed by a versioned path.
 */
package com.evrovan.passportsdk;

/**
 * Passport server addresses. NetTask passes each through ServerConfig.server when it sends.
 */
public class PassportInternalConstant {
    /**
     * Every address below is joined from this host, so changing it moves all of them together. The
     * joined strings are compile-time constants, so they are inlined into callers, and callers
     * must be recompiled after a change.
     */
    public static final String PASSPORT_HOST = "https://account.example";

    /**
     * Both PassportLoginManager and RegistManager use this endpoint; only RegistManager also sends
     * a type parameter.
     */
    public static final String PASSPORT_URL_SEND_SMS = PASSPORT_HOST + "/v3/sms/send";
    public static final String PASSPORT_URL_LOGIN_SMS = PASSPORT_HOST + "/v3/sms/login";
    public static final String PASSPORT_URL_CHECK_CODE = PASSPORT_HOST + "/v3/checkcode";
    public static final String PASSPORT_URL_REGIST = PASSPORT_HOST + "/v3/regist";
    public static final String PASSPORT_URL_USERINFO = PASSPORT_HOST + "/v3/userinfo";
    public static final String PASSPORT_URL_LOGOUT = PASSPORT_HOST + "/v3/logout";
    public static final String PASSPORT_URL_WEB_LOGIN = PASSPORT_HOST + "/v3/weblogin";
    public static final String PASSPORT_URL_WEB_LOGIN_CALLBACK = PASSPORT_HOST + "/v3/weblogin/callback";
    /**
     * Create and status are called by the device that shows the code. Scan and confirm are called
     * by the logged-in device that reads it.
     */
    public static final String PASSPORT_URL_QR_CREATE = PASSPORT_HOST + "/v3/qr/create";
    public static final String PASSPORT_URL_QR_STATUS = PASSPORT_HOST + "/v3/qr/status";
    public static final String PASSPORT_URL_QR_SCAN = PASSPORT_HOST + "/v3/qr/scan";
    public static final String PASSPORT_URL_QR_CONFIRM = PASSPORT_HOST + "/v3/qr/confirm";
    /**
     * SSOManager calls the voucher endpoint first, then the new-sgid endpoint, to trade another
     * app's sgid for one of this app's.
     */
    public static final String PASSPORT_URL_SSO_VOUCHER = PASSPORT_HOST + "/v3/sso/voucher";
    public static final String PASSPORT_URL_SSO_NEW_SGID = PASSPORT_HOST + "/v3/sso/newsgid";
    /**
     * There is one auth endpoint per login provider, plus a union phone pair for authenticating by
     * it and for binding a mobile number.
     */
    public static final String PASSPORT_URL_AUTH_UNION_PHONE = PASSPORT_HOST + "/v3/authuser/unionphone";
    public static final String PASSPORT_URL_UNIONPHONE_BIND_MOBILE = PASSPORT_HOST + "/v3/bindmobile/unionphone";
    public static final String PASSPORT_URL_AUTH_QQ = PASSPORT_HOST + "/v3/authuser/qq";
    public static final String PASSPORT_URL_AUTH_FACEBOOK = PASSPORT_HOST + "/v3/authuser/facebook";
    public static final String PASSPORT_URL_AUTH_HUAWEI = PASSPORT_HOST + "/v3/authuser/huawei";
    public static final String PASSPORT_URL_AUTH_MEIZU = PASSPORT_HOST + "/v3/authuser/meizu";
    public static final String PASSPORT_URL_AUTH_MI = PASSPORT_HOST + "/v3/authuser/mi";
    public static final String PASSPORT_URL_AUTH_NUBIA = PASSPORT_HOST + "/v3/authuser/nubia";
}
