/*
 * Builds an AlertDialog holding a picture and an edit field, and starts fetching the check-code
 * picture as soon as it is constructed. The picture's address carries the client id and a token
 * made once per dialog. The confirm button passes the typed text with that same token to the
 * callback, so the answer can be matched to the picture fetched with it.
 */
package com.evrovan.passportsdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrovan.passportsdk.PassportInternalConstant;
import com.evrovan.passportsdk.http.ImageDownloadTask;
import com.evrovan.passportsdk.http.ImageDownloaderListener;
import com.evrovan.passportsdk.util.ResourceUtil;

import java.util.UUID;

import app.config.ServerConfig;

/**
 * Shows the picture check code the server asks for and hands what the user typed, with the token
 * of that picture, to the callback.
 */
public class PassportCheckCodeDialog {

    public interface CheckCodeChangeListener {
        void onSubmit(String checkCode, String token);
    }

    private final AlertDialog dialog;
    /**
     * Fixed for the dialog's life, so every submit from it pairs with the picture fetched here.
     */
    private final String token = UUID.randomUUID().toString();
    private CheckCodeChangeListener callBack;

    public PassportCheckCodeDialog(Context context, String clientId, String clientSecret) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final ImageView image = new ImageView(context);
        final EditText edit = new EditText(context);
        content.addView(image);
        content.addView(edit);
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(ResourceUtil.getString(context, "passport_string_confirm", "确认"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                // With no callback set, confirm only closes the dialog.
                                if (callBack != null) {
                                    callBack.onSubmit(edit.getText().toString(), token);
                                }
                            }
                        })
                .create();
        // ServerConfig.server is given the full address with its query: client_id "c" gives
        // "...?client_id=c&token=" followed by the token.
        String url = ServerConfig.server(PassportInternalConstant.PASSPORT_URL_CHECK_CODE + "?client_id=" + clientId
                + "&token=" + token);
        new ImageDownloadTask(url, new ImageDownloaderListener() {
            @Override
            public void onSucc(Object result) {
                image.setImageBitmap((Bitmap) result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed download shows its message as an error on the edit field instead of a
                // picture.
                edit.setError(errMsg);
            }
        }, ResourceUtil.getString(context, "passport_error_check_code_image", "验证码加载失败")).execute();
    }

    public void setCallBack(CheckCodeChangeListener callBack) {
        this.callBack = callBack;
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }
}
