/*
 * Builds a styled Dialog from the dialog_common layout. Builder collects the title, message,
 * button texts, listeners and cancelability. create() then inflates the layout, hides empty text
 * views, and shows either the single confirm row or the two-button row. bind attaches each
 * non-null listener, so a click passes the dialog and the current input text to that listener; no
 * button dismisses the dialog by itself.
 */
package com.evrovan.base.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.dictation.ui.R;

/**
 * Title, message and up to two buttons (or one confirm button), built by Builder. Each button
 * hands the dialog and the input field's text to its listener; the listener decides whether to
 * dismiss.
 */
public class CommonDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(CommonDialog dialog, String inputText);
    }

    /**
     * Every instance uses the CommonDialog style resource, including the ones built by
     * Builder.create().
     */
    public CommonDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    public static class Builder {
        private final Context context;
        /**
         * Texts start as empty strings rather than null, so create() can hand them to setText and
         * test them with TextUtils.isEmpty; cancelable starts as true.
         */
        private String title = "";
        private String message = "";
        private String positiveText = "";
        private String negativeText = "";
        private String confirmText = "";
        private OnButtonClickListener positiveListener;
        private OnButtonClickListener negativeListener;
        private OnButtonClickListener confirmListener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnButtonClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * A single confirm button that replaces the positive/negative row.
         */
        public Builder setConfirmButton(String text, OnButtonClickListener listener) {
            confirmText = text;
            confirmListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            TextView titleView = view.findViewById(R.id.tv_dialog_title);
            TextView contentView = view.findViewById(R.id.tv_dialog_content);
            // The input field is looked up even when nothing reads it, because every bound
            // listener reads its text when clicked.
            final EditText inputView = view.findViewById(R.id.et_dialog_input);

            titleView.setText(title);
            // An empty title or message collapses to GONE, so a dialog built with only setMessage
            // shows no title row.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            contentView.setText(message);
            contentView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

            // The confirm row is chosen if either a confirm listener or confirm text was set.
            // Setting only the text still shows the single button, but with no click handler. In
            // this case the positive and negative settings are ignored.
            if (confirmListener != null || !TextUtils.isEmpty(confirmText)) {
                view.findViewById(R.id.cl_dialog_bottom).setVisibility(View.GONE);
                view.findViewById(R.id.dialog_toknow).setVisibility(View.VISIBLE);
                TextView knowView = view.findViewById(R.id.tv_dialog_know);
                knowView.setText(confirmText);
                bind(view.findViewById(R.id.dialog_toknow), dialog, inputView, confirmListener);
            } else {
                TextView cancelView = view.findViewById(R.id.tv_dialog_cancel);
                TextView confirmView = view.findViewById(R.id.tv_dialog_confirm);
                cancelView.setText(negativeText);
                confirmView.setText(positiveText);
                // Only one of the pair is hidden. With no negative text, the cancel view and
                // divider go; with negative text but no positive text, the confirm view goes. If
                // both texts are empty, the first branch runs and an empty confirm view stays
                // visible.
                if (TextUtils.isEmpty(negativeText)) {
                    cancelView.setVisibility(View.GONE);
                    view.findViewById(R.id.tc_dialog_line).setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(positiveText)) {
                    confirmView.setVisibility(View.GONE);
                    view.findViewById(R.id.tc_dialog_line).setVisibility(View.GONE);
                }
                // A button whose listener is null gets no click handler, so tapping it does
                // nothing.
                bind(cancelView, dialog, inputView, negativeListener);
                bind(confirmView, dialog, inputView, positiveListener);
            }
            dialog.setContentView(view);
            // When false, neither the back key nor a touch outside cancels the dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private static void bind(View button, final CommonDialog dialog, final EditText inputView,
                                 final OnButtonClickListener listener) {
            if (listener == null) {
                return;
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read when the button is pressed, so it is whatever the user has
                    // typed by then; an empty field gives an empty string.
                    listener.onClick(dialog, inputView.getText().toString());
                }
            });
        }
    }
}
