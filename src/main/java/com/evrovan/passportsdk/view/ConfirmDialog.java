/*
 * Builder collects a message, two button labels and two click listeners, and create turns them
 * into an AlertDialog. Each button's listener is read from the builder at click time and is given
 * the clicked Button view, so a View.OnClickListener can serve as a dialog button handler.
 */
package com.evrovan.passportsdk.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message with a cancel and a confirm button; each button closes the dialog and then runs its
 * listener.
 */
public class ConfirmDialog {

    public static class Builder {
        public final Context context;
        public String desc;
        public String cancel;
        public String confirm;
        public View.OnClickListener confirmListener;
        public View.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Dialog create() {
            // Not cancelable, so back and touches outside do not dismiss it; only the buttons
            // close it.
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(desc)
                    .setCancelable(false)
                    .create();
            // Labels are fixed here at create; later setCancel or setConfirm calls do not change a
            // dialog already made.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    // A null listener leaves the click to close the dialog only.
                    if (cancelListener != null) {
                        // getButton(which) turns the button constant into the Button view the View
                        // listener expects.
                        cancelListener.onClick(dialog.getButton(which));
                    }
                }
            });
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (confirmListener != null) {
                        confirmListener.onClick(dialog.getButton(which));
                    }
                }
            });
            return dialog;
        }
    }
}
