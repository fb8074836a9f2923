/*
 * Permission listener that turns a granted result into the success action. It turns a failed
 * request into an optional message dialog followed by the failed action. The request code goes to
 * DefaultPermissionStatusListener, and the remaining callbacks are inherited from it.
 */
package com.evrovan.passportsdk.permission;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrovan.passportsdk.i.Action0;
import com.evrovan.passportsdk.util.ResourceUtil;
import com.evrovan.passportsdk.view.ConfirmDialog;

import java.util.List;

public class PermissionStatusListenerImpl extends DefaultPermissionStatusListener {

    public String failMsg;
    public Action0 success;
    public Action0 failed;

    public PermissionStatusListenerImpl(int requestCode, String failMsg, Action0 success, Action0 failed) {
        super(requestCode);
        this.failMsg = failMsg;
        this.success = success;
        this.failed = failed;
    }

    @Override
    public void onGranted(Context context, List<String> permissions) {
        if (success != null) {
            success.call();
        }
    }

    @Override
    public void onReqFailed(final Context context, int requestCode, String... permissions) {
        // A null or empty failMsg skips the dialog. Both button listeners add no action of their
        // own.
        if (!TextUtils.isEmpty(failMsg)) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
            builder.setDesc(failMsg)
                    .setCancel(ResourceUtil.getString(context, "passport_string_cancel", "取消"))
                    .setConfirm(ResourceUtil.getString(context, "passport_string_confirm", "确认"))
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .create()
                    .show();
        }
        // Runs right after the dialog is shown, without waiting for a button press, and also runs
        // when no dialog appears.
        if (failed != null) {
            failed.call();
        }
    }
}
