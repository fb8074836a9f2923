/*
 * Handles QR-code login from both sides. initLoginWithQRCode opens an activity that displays a
 * code. loginWithQRCode checks scanned content, reports the scan through QRCodeRequestManager, and
 * opens QRCodeLoginActivity for confirmation when the scan is accepted. In both cases the listener
 * is handed to the activity through a static setter right after the activity is started.
 */
package com.evrovan.passportsdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evrovan.passportsdk.activity.QRCodeDisplayActivity;
import com.evrovan.passportsdk.activity.QRCodeLoginActivity;
import com.evrovan.passportsdk.util.ConfigUtils;
import com.evrovan.passportsdk.util.Logger;

import org.json.JSONObject;

public class QRCodeLoginManager {
    private static final String TAG = "QRCodeLoginManager";

    public String clientId;
    public String clientSecret;
    public Context context;

    public QRCodeLoginManager(String clientId, String clientSecret, Context context) {
        super();
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.context = context;
        Logger.d(TAG, String.format("[QRCodeLoginManager] clientId=%s, context=%s", clientId, context));
        ConfigUtils.checkArgs("[QRCodeLoginManager] clientId, clientSecret", clientId, clientSecret);
    }

    //显示二维码
    public void initLoginWithQRCode(IResponseUIListener listener){
        QRCodeDisplayActivity.startQRCodeDisplay(context, clientId, clientSecret);
        QRCodeDisplayActivity.setListener(listener);
    }

    //业务app扫描二维码登录，key表示请求返回二维码的key，并且这个key会写到二维码字段中
    public boolean loginWithQRCode(String content, IResponseUIListener listener) {
        return loginWithQRCode(content, 0, listener);
    }

    /**
     * Returns the token query parameter only when the content's scheme, authority and path match
     * the target. A mismatch, a missing token or an empty one such as "?token=" all give null.
     */
    private String judgeQRCode(String content) {
        String key = null;
        Uri uri = Uri.parse(content);
        String target = "https://account.example/qr/confirm";
        boolean isValid = matchesTarget(uri, Uri.parse(target));
        key = isValid ? uri.getQueryParameter("token") : null;
        Logger.d(TAG, "[judgeQRCode] key=" + key +",isValid=" + isValid);
        if (!isValid || TextUtils.isEmpty(key)) {   //url不符合或没有token，直接返回
            return null;
        }
        return key;
    }

    /**
     * Comparison ignores case, and any null component fails the match; the query and fragment are
     * not compared.
     */
    private static boolean matchesTarget(Uri uri, Uri target) {
        return uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(target.getScheme())
                && uri.getEncodedAuthority() != null && uri.getEncodedAuthority().equalsIgnoreCase(target.getEncodedAuthority())
                && uri.getPath() != null && uri.getPath().equalsIgnoreCase(target.getPath());
    }

    /**
     * True means a token was found and the scan request was sent, with the outcome arriving later
     * through callback. False means the content was rejected and callback is never called.
     */
    public boolean loginWithQRCode(String content, final int type, final IResponseUIListener callback) {
        final String token = judgeQRCode(content);
        if (token != null) {
            QRCodeRequestManager.scanQRCode(context, clientId, clientSecret, token, type, new IResponseUIListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    int qrStatus = result.optInt("qrStatus");
                    // Only QR_STATUS_SCANNED opens the login screen; any other status is reported
                    // as a failure, with that status as the error code and qrStatusText as the
                    // message.
                    if (qrStatus == QRCodeRequestManager.QR_STATUS_SCANNED) {
                        String name = result.optString("clientName");
                        //进入登陆页面
                        startLoginActivity(token, name, type, callback);
                    } else {
                        // Calls this listener's own onFail, so a null callback is tolerated here
                        // as well.
                        onFail(qrStatus, result.optString("qrStatusText"));
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (callback != null) {
                        callback.onFail(errCode, errMsg);
                    }
                }
            });
            return true;
        }
        return false;
    }

    private void startLoginActivity(String token, String name, int type, IResponseUIListener listener) {
        QRCodeLoginActivity.startLoginActivity(context, clientId, clientSecret, type, name, token);
        QRCodeLoginActivity.setListener(listener);
    }

}
