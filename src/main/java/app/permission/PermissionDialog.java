/*
 * Wraps a custom dialog that explains why a permission is needed. The left button only dismisses
 * it. The right button dismisses it and then opens a system permission screen through
 * PermissionUtils.openPermissionManager. The dialog is not cancelable, so one of the two buttons
 * must be pressed to close it.
 */
package app.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

import com.evrovan.dictation.business.R;

import app.ui.dialog.CustomDialog;

public class PermissionDialog {

    public final CustomDialog dialog;

    public PermissionDialog(Context context, String dialogTitle, String dialogContent) {
        this.dialog = new CustomDialog(context);
        dialog.setTitleText(dialogTitle);
        dialog.setContentText(dialogContent);
        dialog.setLeftButtonTextRes(R.string.apply_permission_dialog_cancel);
        dialog.setRightButtonText(R.string.apply_permission_dialog_start);
        dialog.setCancelable(false);

        dialog.setOnClickButtonLeftListener(v -> dialog.dismiss());
        dialog.setOnClickButtonRightListener(v -> {
            dialog.dismiss();
            PermissionUtils.openPermissionManager(context);
        });
    }

    /**
     * Because both buttons dismiss the dialog, this listener runs whichever button is pressed.
     */
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
    }

}
