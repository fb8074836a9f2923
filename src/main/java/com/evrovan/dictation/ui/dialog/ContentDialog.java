/*
 * Wraps a caller-supplied view in a fixed dialog layout that has a close button, an action button
 * and a resizable background area. The constructor inflates that layout, looks up those views and
 * inserts the content. Each setter then acts on the looked-up views and silently does nothing when
 * the layout lacks one. Tapping outside never closes the dialog, and the back key closes it only
 * after setBackPressCancelable(true).
 */
package com.evrovan.dictation.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.evrovan.dictation.ui.R;
import com.evrovan.dictation.ui.view.ButtonView;
import com.evrovan.dictation.ui.view.SogouCustomButton;

import app.device.DisplayUtils;

/**
 * 内容弹框
 */
public class ContentDialog extends AppCompatDialog {

    public ButtonView closeButton = null;

    public SogouCustomButton actionButton = null;

    public ConstraintLayout dialogArea = null;

    public FrameLayout contentLayout = null;

    public boolean cancelable = false;

    public ContentDialog(Context context, View contentView) {
        super(context, R.style.Theme_CUSTOM_DIALOG);
        initView(contentView);
    }

    public final void initView(View contentView) {
        // Window features can only be requested before content is added, so this must precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background define the visible
            // shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_content_layout);
        closeButton = findViewById(R.id.bv_dialog_close);
        actionButton = findViewById(R.id.btn_action);
        dialogArea = findViewById(R.id.cl_dialog_area);
        contentLayout = findViewById(R.id.fl_content);
        if (contentLayout != null) {
            // The content fills the container's width and takes its own height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(contentView, layoutParams);
        }
    }

    public void setDialogWidth(int width) {
        if (dialogArea != null) {
            // The width is given in dp and converted to px. Only the layout params change here, so
            // the new width shows on the area's next layout pass.
            dialogArea.getLayoutParams().width = DisplayUtils.dpToPxInt(width);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the back key is gated here, because outside taps are already disabled in initView.
        if (cancelable) {
            super.onBackPressed();
        }
    }

    public void setCloseClickListener(View.OnClickListener onClickListener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(onClickListener);
        }
    }

    public void setDialogBackgroundResource(int resource) {
        if (dialogArea != null) {
            dialogArea.setBackgroundResource(resource);
        }
    }

    public SogouCustomButton getActionButton() {
        return actionButton;
    }

    // 仅控制返回键是否可关闭弹框
    public void setBackPressCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
