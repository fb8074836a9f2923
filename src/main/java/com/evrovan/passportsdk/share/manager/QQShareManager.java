/*
 * Sends a QQ share through QQShareAssistActivity and finishes it when that activity passes the
 * answer back. share stores the caller's listener in the shared instance and starts the activity.
 * handleShareResult then takes that listener, clears it and maps the result bundle to onSuccess or
 * onFail. A second share before the answer replaces the first listener.
 */
package com.evrovan.passportsdk.share.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.activity.QQShareAssistActivity;
import com.evrovan.passportsdk.share.entity.BaseShareObject;
import com.evrovan.passportsdk.share.entity.QQShareObject;

import org.json.JSONObject;

/**
 * Shares through QQShareAssistActivity, which hands the QQ answer back to handleShareResult.
 */
public class QQShareManager implements IShareManager {
    public static final int SHARE_RESULT_CANCEL = 3;
    public static final int SHARE_RESULT_OK = 4;
    public static final int SHARE_RESULT_ERROR = 5;

    /**
     * Shared by getInstance; holds the listener between share and handleShareResult.
     */
    public static QQShareManager instance;

    public final Context context;
    public final String appId;
    public IResponseUIListener listener;

    public QQShareManager(Context context, String appId) {
        // Keeps the application context, so the static instance does not hold an Activity.
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * One manager for the last appId asked for.
     */
    public static synchronized IShareManager getInstance(Context context, String appId) {
        // A different appId replaces the instance, along with any listener still waiting on the
        // old one.
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new QQShareManager(context, appId);
        }
        return instance;
    }

    @Override
    public void share(BaseShareObject shareObject, IResponseUIListener listener) {
        // Any other share object type fails this cast with ClassCastException.
        QQShareObject qq = (QQShareObject) shareObject;
        this.listener = listener;
        Bundle bd = new Bundle();
        bd.putString("title", qq.title);
        bd.putString("summary", qq.summary);
        bd.putString("targetUrl", qq.targetUrl);
        bd.putString("imageUrl", qq.imageUrl);
        // Type 1 shares to a QQ chat; type 2 would be Qzone.
        QQShareAssistActivity.startShareAssistActivity(qq.activity, new Intent(qq.activity, QQShareAssistActivity.class),
                1, appId, null, bd);
    }

    /**
     * extras holds "share.result" (3 cancelled, 4 shared, 5 failed) and for a failure maybe
     * "error_data" with error_code and error_msg.
     */
    public void handleShareResult(int resultCode, Bundle extras) {
        IResponseUIListener l = listener;
        // Cleared before reporting so each share is answered at most once; a repeated call finds
        // no listener and returns.
        listener = null;
        if (l == null || extras == null) {
            return;
        }
        // getInt gives 0 when the key is missing, which falls to the failure branch.
        int result = extras.getInt("share.result");
        if (result == SHARE_RESULT_OK) {
            l.onSuccess(new JSONObject());
        } else if (result == SHARE_RESULT_CANCEL) {
            l.onFail(PassportConstant.ERR_CODE_LOGIN_CANCEL, "share cancelled");
        } else {
            Bundle error = extras.getBundle("error_data");
            // Without error_data the code is 5 and the message "share failed"; with it, a missing
            // error_code reads as 0.
            l.onFail(error == null ? SHARE_RESULT_ERROR : error.getInt("error_code"),
                    error == null ? "share failed" : error.getString("error_msg"));
        }
    }
}
