/*
 * Carries out a QQ or Qzone share inside its own activity and reports the outcome to
 * QQShareManager. startShareAssistActivity puts the share type, app id, authorities and content
 * bundle into the intent. onCreate builds a QQApi from these and starts the share with a
 * ShareListener. The SDK's answer comes back through onActivityResult into
 * QQApi.handleActivityResult and then to the listener. Listener callbacks, early validation errors
 * and launch exceptions all go through setShareResult, which packs the outcome into a Bundle for
 * the QQShareManager tied to appId and then finishes. Only appId is kept across re-creation.
 */
package com.evrovan.passportsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrovan.passportsdk.share.manager.QQShareManager;
import com.evrovan.passportsdk.util.Logger;

import lib.qq.connect.QQApi;
import lib.qq.connect.QQUiError;
import lib.qq.connect.QQUiListener;
import app.interaction.UserInteractionTracker;

public class QQShareAssistActivity extends PassportActivity {

    public String appId;
    public String authorities;
    public QQApi shareApi;
    /**
     * Created in onCreate and re-created in onActivityResult when null, for example after the
     * activity was rebuilt and the field was lost.
     */
    public ShareListener shareListener;

    /**
     * An inner class, so each callback can call the enclosing activity's setShareResult, which
     * closes the screen. The private constructor limits creation to this activity.
     */
    public class ShareListener implements QQUiListener {

        private ShareListener() {}

        @Override
        public void onComplete(Object obj) {
            setShareResult(QQShareManager.SHARE_RESULT_OK, null);
        }

        @Override
        public void onError(QQUiError uiError) {
            // The SDK's error code and message are nested under "error_data" by setShareResult.
            Bundle bd = new Bundle();
            bd.putInt("error_code", uiError.errorCode);
            bd.putString("error_msg", uiError.errorMessage);
            setShareResult(QQShareManager.SHARE_RESULT_ERROR, bd);
        }

        @Override
        public void onCancel() {
            setShareResult(QQShareManager.SHARE_RESULT_CANCEL, null);
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * The intent the caller passes is modified and sent as is, so its component decides what
     * starts. CLEAR_TOP closes activities above an existing instance of the target in the task.
     */
    public static void startShareAssistActivity(Activity from, Intent intent, int extraType, String shareId, String authorities, Bundle bd) {

        intent.putExtra("share.type", extraType);
        intent.putExtra("qq_share_id", shareId);
        intent.putExtra("qq.share.extra.data", bd);
        intent.putExtra("authorities", authorities);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        from.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("QQShareAssistActivity", "[onActivityResult] shareListener:" + shareListener + "this=" + this);
        if (shareListener == null) {
            shareListener = new ShareListener();
        }
        // Delegates to the SDK, which decodes the share result and calls one of the listener
        // callbacks.
        QQApi.handleActivityResult(requestCode, resultCode, data, shareListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("QQShareAssistActivity", "[onCreate] this:" + this + ",savedInstanceState=" + savedInstanceState);
        // Read before the branch but used only on a fresh start.
        Bundle bd = getIntent().getBundleExtra("qq.share.extra.data");
        if (savedInstanceState == null) {
            if (bd != null) {
                appId = getIntent().getStringExtra("qq_share_id");
                authorities = getIntent().getStringExtra("authorities");
                // Without an app id, setShareResult cannot find a QQShareManager, so this error is
                // only logged and the activity finishes.
                if (TextUtils.isEmpty(appId)) {
                    Logger.e("QQShareAssistActivity", "[onCreate] [qq app id is null] from=" + getIntent().getStringExtra("start_from"));
                    setShareResult(QQShareManager.SHARE_RESULT_ERROR, null);
                    return;
                }
                try {
                    if (TextUtils.isEmpty(authorities)) {
                        shareApi = QQApi.createInstance(appId, this);
                    } else {
                        shareApi = QQApi.createInstance(appId, this, authorities);
                    }
                    shareListener = new ShareListener();
                    Logger.i("QQShareAssistActivity", "[onCreate] appId=" + appId + ",shareListener=" + shareListener);
                    int type = getIntent().getIntExtra("share.type", -1);
                    // Type 1 shares to QQ and type 2 to Qzone. Any other value, including the -1
                    // default, starts no share and sets no result, and the activity stays open.
                    switch (type) {
                        case 1: {
                            shareApi.shareToQQ(this, bd, shareListener);
                            break;
                        }
                        case 2: {
                            shareApi.shareToQzone(this, bd, shareListener);
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.e("QQShareAssistActivity", "[onCreate] [start qq share fail] exception:" + e.toString(), true);
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", -4002);
                    bundle.putString("error_msg", e.getMessage());
                    setShareResult(QQShareManager.SHARE_RESULT_ERROR, bundle);
                }
            } else {
                Logger.i("QQShareAssistActivity", "[onCreate] [share bundle is null]," + "this=" + this);
                setShareResult(QQShareManager.SHARE_RESULT_ERROR, null);
            }
        } else {
            Logger.i("QQShareAssistActivity", "[onCreate] [QQShareAssistActivity is restart]," + "this=" + this);
            // Only appId is restored; shareApi and authorities stay null, and onActivityResult
            // supplies a new listener.
            appId = savedInstanceState.getString("qq_share_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("qq_share_id", appId);
    }

    /**
     * The outcome sits in the bundle rather than the result code, which is always RESULT_OK. For
     * example, a cancel sends {share.result: SHARE_RESULT_CANCEL}, and onError also adds
     * error_data {error_code, error_msg}.
     */
    private void setShareResult(int result, Bundle bundle) {
        Logger.i("QQShareAssistActivity", "[setShareResult] result:" + result + "this=" + this);
        Bundle b = new Bundle();
        b.putInt("share.result", result);
        if (bundle != null) {
            b.putBundle("error_data", bundle);
        }
        if (!TextUtils.isEmpty(appId)) {
            ((QQShareManager) QQShareManager.getInstance(this, appId)).handleShareResult(Activity.RESULT_OK, b);
        } else {
            Logger.i("QQShareAssistActivity", "[setShareResult] appId is null");
        }
        Logger.i("QQShareAssistActivity", "[setShareResult] finish this=" + this);
        // Runs whether or not a manager received the result, so every call to this method closes
        // the activity.
        finish();
    }

    @Override
    public void onUserInteraction() {
        UserInteractionTracker.recordInteraction();
        super.onUserInteraction();
    }

}
