/*
 * Builds the rationale text from the system's labels for the permissions. It shows that text in a
 * ConfirmDialog whose two buttons drive the RequestExecutor.
 */
package com.evrovan.passportsdk.permission;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrovan.passportsdk.util.ResourceUtil;
import com.evrovan.passportsdk.view.ConfirmDialog;

import java.util.List;

/**
 * Names the permissions again in a dialog; confirming asks for them, cancelling gives up.
 */
public class PermissionRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Labels come from Permission.transformText without duplicates, so two permissions that
        // share a system label show as one line.
        List<String> names = Permission.transformText(context, permissions.toArray(new String[0]));
        // Example: labels A and B give the heading, a colon, a blank line, then A and B on
        // separate lines.
        String message = ResourceUtil.getString(context, "passport_string_v2_permission_rationale", "登录需要以下权限")
                + ":\n\n" + TextUtils.join("\n", names);
        new ConfirmDialog.Builder(context)
                .setDesc(message)
                .setCancel(ResourceUtil.getString(context, "passport_string_cancel", "取消"))
                .setConfirm(ResourceUtil.getString(context, "passport_string_confirm", "确认"))
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm continues the request, and cancel below abandons it. The
                        // dialog's buttons are the only places the executor is called here.
                        executor.execute();
                    }
                })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        executor.cancel();
                    }
                })
                .create()
                .show();
    }
}
