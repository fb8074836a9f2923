/*
 * Hosts the QQ login flow in its own activity so the QQ SDK has an Activity to return results to.
 * On a fresh start it calls login on QQLoginManager's static mTencent with the static mQQListener,
 * or finishes at once if either is null. Results are passed to QQApi.handleActivityResult with
 * QQLoginManager's listener. When there is no data and the result is not OK, the listener's
 * onCancel is called instead. Login state goes into the saved bundle through QQLoginManager and is
 * rebuilt from it after re-creation. returnUserResult and handleUserResult carry a string result
 * under the "extraData" key between this activity and its caller.
 */
package com.evrovan.passportsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.QQLoginManager;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.ResourceUtil;

import lib.qq.connect.QQApi;
import lib.qq.connect.QQUiListener;
import app.interaction.UserInteractionTracker;

public class QQAssistActivity extends PassportActivity {

    public static QQAssistActivity instance;

    public static void finishInstance() {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    /**
     * The value passed as requestCode becomes the result code the launching activity receives, and
     * the string travels under "extraData". It does nothing when no instance is live.
     */
    public static void returnUserResult(int requestCode, String result) {
        if (instance != null) {
            Intent intent = new Intent();
            intent.putExtra("extraData", result);
            instance.setResult(requestCode, intent);
            finishInstance();
        }
    }

    /**
     * requestCode is ignored; null comes back when the intent or its extras are missing.
     */
    public static String handleUserResult(int requestCode, Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras().getString("extraData");
        }
        return null;
    }

    /**
     * QQLoginManager.REQUEST_CODE lets the caller's onActivityResult recognise this activity's
     * result.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, QQAssistActivity.class);
        activity.startActivityForResult(intent, QQLoginManager.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            Logger.i("QQAssistActivity", "[onActivityResult] [invoke QQ activity result data]");
            QQUiListener listener = QQLoginManager.staticGetQQListener();

            // No data together with a non-OK code is treated as the user backing out, so QQApi is
            // not called.
            if (listener != null && data == null && resultCode != Activity.RESULT_OK) {
                listener.onCancel();
                return;
            }
            QQApi.handleActivityResult(requestCode, resultCode, data, QQLoginManager.staticGetQQListener());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            Logger.e("QQAssistActivity", "[onActivityResult] error=" + e.toString(), true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        if (savedInstanceState == null) {
            if (QQLoginManager.mTencent != null && QQLoginManager.mQQListener != null) {
                Logger.i("QQAssistActivity", "[onCreate] [invoke qq login]");
                QQLoginManager.mTencent.login(this, "all", QQLoginManager.mQQListener);
            } else {
                finishInstance();
            }
        } else {
            // After process death the static mTencent is null, so QQLoginManager is rebuilt from
            // the bundle written in onSaveInstanceState. If that fails, the default listener gets
            // ERR_CODE_LOGIN_PARAM.
            if (QQLoginManager.mTencent == null) {
                Logger.i("QQAssistActivity", "[onCreate] [mTencent is null]");
                if (QQLoginManager.getInstance(getApplicationContext(), savedInstanceState) == null) {
                    Logger.i("QQAssistActivity", "[onCreate] [get instance form saveInstanceState is null]");
                    QQLoginManager.getDefaultListener().onFail(PassportConstant.ERR_CODE_LOGIN_PARAM, ResourceUtil.getString(this, "passport_error_login_fail", "登录失败"));
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.i("QQAssistActivity", "[onSaveInstanceState]");
        // QQLoginManager decides what is stored; its getInstance reads the same bundle back in
        // onCreate.
        QQLoginManager.saveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onUserInteraction() {
        // Records the touch before the default handling runs.
        UserInteractionTracker.recordInteraction();
        super.onUserInteraction();
    }

}
