/*
 * Runs the showing side of QR login. onCreate builds a plain layout and asks QRCodeRequestManager
 * for a token and a URL. It encodes the URL into a 480-pixel bitmap and schedules poll. poll asks
 * for the status every two seconds, updates the status text and reschedules itself until the
 * status is confirmed; then it stores the returned user and sgid. report is the single exit: it
 * stops polling, hands the result once to the static listener and finishes the page.
 */
package com.evrovan.passportsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.QRCodeRequestManager;
import com.evrovan.passportsdk.UserInfoManager;
import com.evrovan.passportsdk.util.PreferenceUtil;
import com.evrovan.passportsdk.util.ResourceUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;

/**
 * Shows a QR code for a logged-in device to scan, and asks the server every two seconds until
 * that device confirmed; then this app is logged in as that user.
 */
public class QRCodeDisplayActivity extends BaseActivity {
    private static final String KEY_CLIENT_ID = "clientId";
    private static final long POLL_INTERVAL = 2000;
    private static final int QR_SIZE = 480;

    /**
     * This field is static, so the caller sets it before the activity exists. report clears it, so
     * setListener must be called again before each display.
     */
    private static IResponseUIListener listener;

    /**
     * The handler is bound to the main looper, so poll and its rescheduling run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public ImageView qrView;
    public TextView statusView;
    public String token;

    public static void startQRCodeDisplay(Context context, String clientId, String clientSecret) {
        Intent intent = new Intent(context, QRCodeDisplayActivity.class);
        intent.putExtra(KEY_CLIENT_ID, clientId);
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
        qrView = new ImageView(this);
        statusView = new TextView(this);
        content.addView(qrView);
        content.addView(statusView);
        setContentView(content);

        QRCodeRequestManager.createQRCode(this, clientId(), new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // Kept in a field because every status request sends it back to name this QR
                // login.
                token = result.optString("token");
                try {
                    qrView.setImageBitmap(encode(result.optString("url")));
                } catch (WriterException e) {
                    report(null, PassportConstant.ERR_CODE_RESULT_FORMAT, e.getMessage());
                    return;
                }
                // The first status request waits one interval. A failed encode returns before this
                // line, so no polling starts.
                handler.postDelayed(poll, POLL_INTERVAL);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                report(null, errCode, errMsg);
            }
        });
    }

    private String clientId() {
        return getIntent().getStringExtra(KEY_CLIENT_ID);
    }

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            QRCodeRequestManager.getQRCodeStatus(QRCodeDisplayActivity.this, clientId(), token, new IResponseUIListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    // optInt gives 0 when qrStatus is absent. 0 matches no status code, so the
                    // page simply polls again.
                    int status = result.optInt("qrStatus");
                    if (status == QRCodeRequestManager.QR_STATUS_CONFIRMED) {
                        // merge false replaces any stored profile with the confirming device's
                        // user, as loginBySmsCode does.
                        UserInfoManager.getInstance(QRCodeDisplayActivity.this).writeUserInfo(result, false);
                        PreferenceUtil.setSgid(QRCodeDisplayActivity.this, result.optString("sgid"));
                        report(result, 0, null);
                        return;
                    }
                    statusView.setText(result.optString("qrStatusText"));
                    // A status answer that arrives after the page began finishing schedules
                    // nothing more, so polling ends with the page.
                    if (!isFinishing()) {
                        handler.postDelayed(poll, POLL_INTERVAL);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // Any failed status request ends the whole QR login; there is no retry.
                    report(null, errCode, errMsg);
                }
            });
        }
    };

    private static Bitmap encode(String content) throws WriterException {
        // The bitmap is filled row by row, and pixel (x, y) goes to index y*480+x. For example,
        // (3, 2) lands at 963 and is black when the matrix bit there is set.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // RGB_565 is enough for pure black and white and uses two bytes per pixel instead of four.
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
    }

    private void report(JSONObject result, int errCode, String errMsg) {
        // Removing the pending poll first means no further status request is scheduled once the
        // login has ended.
        handler.removeCallbacks(poll);
        IResponseUIListener l = listener;
        // Cleared before the callback, so the result is delivered at most once even if report runs
        // again from a late answer.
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

    @Override
    public void onBackPressed() {
        // Back counts as a cancelled login and goes through report, which also finishes the page.
        report(null, PassportConstant.ERR_CODE_LOGIN_CANCEL,
                ResourceUtil.getString(this, "passport_error_login_cancel", "用户取消登录"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers a page destroyed without report, so the handler stops rescheduling poll.
        handler.removeCallbacks(poll);
    }
}
