/*
 * Stand-in for the QQ connect SDK's API object (not served). QQ is not installed on this phone:
 * login and share end in a "QQ not installed" error, and no session is ever valid.
 */
package lib.qq.connect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class QQApi {
    public static final int ERROR_NOT_INSTALLED = -6;

    public final String appId;
    public String accessToken;
    public String openId;

    private QQApi(String appId) {
        this.appId = appId;
    }

    public static QQApi createInstance(String appId, Context context) {
        return new QQApi(appId);
    }

    public static QQApi createInstance(String appId, Context context, String authorities) {
        return new QQApi(appId);
    }

    /** No QQ page ever answers here, so any result is a cancel. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, QQUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }

    public void login(Activity activity, String scope, QQUiListener listener) {
        listener.onError(new QQUiError(ERROR_NOT_INSTALLED, "QQ is not installed"));
    }

    public void shareToQQ(Activity activity, Bundle params, QQUiListener listener) {
        listener.onError(new QQUiError(ERROR_NOT_INSTALLED, "QQ is not installed"));
    }

    public void shareToQzone(Activity activity, Bundle params, QQUiListener listener) {
        listener.onError(new QQUiError(ERROR_NOT_INSTALLED, "QQ is not installed"));
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
    }

    public void releaseResource() {
    }
}
