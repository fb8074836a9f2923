/*
 * Shows Facebook's share dialog for a ShareContent handed over in the Intent and reports the
 * outcome to the static callback. startShareFacebook puts the content under the "content" extra.
 * onCreate reads it back and calls doShare, which registers a FacebookCallback with the
 * CallbackManager and then shows the dialog. The dialog's result comes back through
 * onActivityResult into the CallbackManager, which calls onSuccess, onCancel or onError. Each of
 * those finishes the activity, and so does a missing content extra. The callback must be set
 * before the activity starts, because onDestroy clears it.
 */
package com.evrovan.passportsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;
import com.evrovan.passportsdk.OAuthUiCallback;
import com.evrovan.passportsdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookShareAssistActivity extends PassportActivity {

    private static final String TAG = "FacebookShareAssist";

    private static final String SHARE_CONTENT = "content";

    /**
     * Static so the caller can set it before the activity exists; every outcome reads it through
     * getCallback and skips the report when it is null.
     */
    public static OAuthUiCallback callback;

    public CallbackManager callbackManager;

    public static OAuthUiCallback getCallback() {
        return callback;
    }

    public static void setCallback(OAuthUiCallback callback) {
        FacebookShareAssistActivity.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.i(TAG, "[onActivityResult] callbackManager=" + (callbackManager == null ? "null"
                : "not null"));

        // Forwarding here is the only way the share dialog's result reaches the FacebookCallback
        // registered in doShare.
        if (null != callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();

        // Null when the activity was started without the extra, for example other than through
        // startShareFacebook; that case fails with -30 and closes.
        ShareContent shareContent = getIntent().getParcelableExtra(SHARE_CONTENT);

        if (shareContent != null) {
            doShare(shareContent);
        } else {
            if (null != getCallback()) {
                getCallback().onFail(-30,
                        "share content is null");
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on every destroy, so setCallback has to be called again before each share.
        setCallback(null);
    }

    /**
     * 分享到Facebook
     */
    private void doShare(ShareContent shareContent) {

        ShareDialog shareDialog = new ShareDialog(FacebookShareAssistActivity.this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

            @Override
            public void onSuccess(Sharer.Result result) {

                Logger.i(TAG, "[doShare.onSuccess]");

                // A null result skips the report but still closes the screen; the reported object
                // holds only "ret" set to -4000.
                if (null != getCallback() && null != result) {

                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("ret", -4000);

                        getCallback().onSuccess(obj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                finish();
            }

            @Override
            public void onCancel() {

                Logger.i(TAG, "[doShare.onCancel]");

                if (null != getCallback()) {
                    getCallback().onCancel();
                }

                finish();
            }

            @Override
            public void onError(FacebookException error) {

                Logger.i(TAG, "[doShare.onError]");

                if (null != getCallback()) {
                    getCallback().onFail(-30,
                            error.getMessage());
                }

                finish();
            }

        });

        // The callback is registered before show so it is already in place when the result
        // arrives.
        shareDialog.show(shareContent);
    }

    /**
     * 启动分享到Facebook
     */
    public static void startShareFacebook(Activity activity, ShareContent shareContent) {

        Logger.i(TAG, "[startShareFacebook]");

        Intent intent = new Intent(activity, FacebookShareAssistActivity.class);
        // onCreate reads this back with getParcelableExtra under the same key.
        intent.putExtra(SHARE_CONTENT, shareContent);
        activity.startActivity(intent);
    }
}
