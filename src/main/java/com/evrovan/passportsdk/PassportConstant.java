/*
 * Local error codes that the SDK raises itself, all negative apart from ERR_CODE_OK, which is 0.
 */
package com.evrovan.passportsdk;

/**
 * Error codes the SDK reports to IResponseUIListener.onFail. Positive codes come from the server.
 */
public class PassportConstant {
    public static final int ERR_CODE_OK = 0;
    public static final int ERR_CODE_LOGIN_CANCEL = -2;
    public static final int ERR_CODE_RESULT_FORMAT = -6;
    public static final int ERR_CODE_NO_NETWORK = -7;
    public static final int ERR_CODE_LOGIN_PARAM = -9;
    public static final int ERR_CODE_LOGIN_NOT_AUTH_APP = -12;
    public static final int ERR_CODE_LOGIN_CANCEL_AUTH = -13;
    public static final int ERR_CODE_QQ_INFO_NULL = -14;
    /**
     * Used by getUserInfo when no sgid is stored.
     */
    public static final int ERR_CODE_USERINFO_NOT_LOGIN = -15;
    /**
     * Union-phone authorisation failures form their own block from -3000, apart from the small
     * general codes.
     */
    public static final int ERR_CODE_UNIONPHONE_AUTH_FAIL = -3000;
    public static final int ERR_CODE_UNIONPHONE_AUTH_NOT_SUPPORT = -3002;
    public static final int ERR_CODE_UNIONPHONE_AUTH_NO_PHONE_SCRIP = -3003;
    public static final int ERR_CODE_UNIONPHONE_AUTH_NO_TOKEN = -3004;
}
