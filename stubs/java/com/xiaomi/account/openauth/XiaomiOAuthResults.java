/* Stand-in for the Xiaomi account OAuth SDK's XiaomiOAuthResults (not served). */
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    public String code;
    public int errorCode;
    public String errorMessage;

    public boolean hasError() {
        return errorMessage != null;
    }

    public String getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
