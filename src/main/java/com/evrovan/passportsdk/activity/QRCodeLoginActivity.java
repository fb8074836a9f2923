/*
 * Shows a small confirmation screen for a scanned QR login and reports the outcome once to a
 * listener held in a static field. A caller sets the listener with setListener, then starts the
 * screen with startLoginActivity, which passes the client id, display name and token as extras.
 * Confirm sends the client id and token through QRCodeRequestManager.confirmQRCode. Cancel and
 * back report a cancel code. Every path ends in report, which hands the outcome to the listener
 * and finishes the activity.
 */
package com.evrovan.passportsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.QRCodeRequestManager;
import com.evrovan.passportsdk.util.ResourceUtil;

import org.json.JSONObject;

/**
 * After a QR code was scanned: asks the user to confirm logging in the app named on it.
 */
public class QRCodeLoginActivity extends BaseActivity {
    private static final String KEY_CLIENT_ID = "clientId";
    private static final String KEY_NAME = "name";
    private static final String KEY_TOKEN = "token";

    /**
     * Static, so it is shared by every instance and must be set before an outcome arrives. report
     * clears it, so each setListener call gets at most one outcome.
     */
    private static IResponseUIListener listener;

    public Button confirmButton;
    public Button cancelButton;

    public static void startLoginActivity(Context context, String clientId, String clientSecret, int type, String name,
                                          String token) {
        Intent intent = new Intent(context, QRCodeLoginActivity.class);
        intent.putExtra(KEY_CLIENT_ID, clientId);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_TOKEN, token);
        // NEW_TASK lets a caller pass a non-activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setListener(IResponseUIListener l) {
        listener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(ResourceUtil.getString(this, "passport_string_qr_login_confirm", "确认登录") + " "
                + getIntent().getStringExtra(KEY_NAME));
        confirmButton = new Button(this);
        confirmButton.setText(ResourceUtil.getString(this, "passport_string_confirm", "确认"));
        cancelButton = new Button(this);
        cancelButton.setText(ResourceUtil.getString(this, "passport_string_cancel", "取消"));
        content.addView(text);
        content.addView(confirmButton);
        content.addView(cancelButton);
        setContentView(content);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap can't send another confirmation while the first is
                // pending. It is never re-enabled because both callbacks below end in report,
                // which finishes the activity.
                confirmButton.setEnabled(false);
                QRCodeRequestManager.confirmQRCode(QRCodeLoginActivity.this, getIntent().getStringExtra(KEY_CLIENT_ID),
                        getIntent().getStringExtra(KEY_TOKEN), new IResponseUIListener() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                // report treats a non-null result as success, so the 0 passed here
                                // is never read.
                                report(result, 0, null);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                report(null, errCode, errMsg);
                            }
                        });
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(null, PassportConstant.ERR_CODE_LOGIN_CANCEL,
                        ResourceUtil.getString(QRCodeLoginActivity.this, "passport_error_login_cancel", "用户取消登录"));
            }
        });
    }

    /**
     * Back reports the same cancel as the cancel button rather than closing silently. report then
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        report(null, PassportConstant.ERR_CODE_LOGIN_CANCEL,
                ResourceUtil.getString(this, "passport_error_login_cancel", "用户取消登录"));
    }

    /**
     * Copies the listener to a local and nulls the field before calling it, so a later cancel or
     * back press finds no listener and only finishes. With no listener set, it still finishes.
     */
    private void report(JSONObject result, int errCode, String errMsg) {
        IResponseUIListener l = listener;
        listener = null;
        if (l != null) {
            if (result != null) {
                l.onSuccess(result);
            } else {
                l.onFail(errCode, errMsg);
            }
        }
        finish();
    }
}
