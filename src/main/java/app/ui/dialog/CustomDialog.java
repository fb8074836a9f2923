/*
 * Builds a two-button dialog from an inflated layout and exposes its title, content text, buttons
 * and dividers so callers can set them up before showing it. The constructor inflates the layout
 * and looks up the child views. It removes the window title and background, and picks the dark
 * theme when the context is not an Activity. A tap on the root view dismisses the dialog only once
 * canDismiss is set, which hiding the left button does. show sets divider visibility from the
 * buttons visible at that moment, so button visibility must be settled before calling it.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.dictation.ui.R;
import com.evrovan.dictation.ui.view.SogouCustomButton;

public class CustomDialog extends Dialog {
    public View rootView;
    public final LinearLayout rootLayout;
    public RelativeLayout dialogLayout;
    /**
     * Read by the constructor's root click listener. It starts false, so taps on the root do
     * nothing until setLeftButtonHidden(true).
     */
    public boolean canDismiss = false;
    public TextView contentView;
    public SogouCustomButton leftButton;
    public SogouCustomButton rightButton;
    public final View leftDivider;
    public final View rightDivider;
    public TextView titleView;

    public CustomDialog(Context context) {
        super(context, R.style.Theme_CUSTOM_DIALOG);
        boolean isActivity = context instanceof Activity;

        rootView = LayoutInflater.from(context).inflate(R.layout.sogou_dialog, null);

        // setOnBlackClickListener replaces this listener, after which canDismiss no longer has any
        // effect.
        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (canDismiss) {
                    dismiss();
                }
            }
        });
        LinearLayout buttonsLayout = rootView.findViewById(R.id.layout_buttons);

        dialogLayout = rootView.findViewById(R.id.rel_dialog);

        rootLayout = rootView.findViewById(R.id.root_layout);

        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        TextView contentTextViewBold = rootView.findViewById(R.id.tv_content_bold);
        leftButton = rootView.findViewById(R.id.btn_left);
        rightButton = rootView.findViewById(R.id.btn_right);

        leftDivider = rootView.findViewById(R.id.left_view);
        rightDivider = rootView.findViewById(R.id.right_view);

        // Must run before setContentView below, because the framework rejects feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setRootBackgroundColor(0);
        // A non-Activity context gets a translucent panel background, no window dim and the black
        // theme applied below.
        if (!isActivity) {
            dialogLayout.setBackgroundColor(context.getResources().getColor(R.color.translucent_alpha_99));
            getWindow().setDimAmount(0.0f);
        }
        setContentView(rootView);
        applyTheme(!isActivity);
    }

    public TextView getContentView() {
        return contentView;
    }

    /**
     * true gives the dark frame with light title and content text, and passes the same flag to
     * both buttons. Null checks skip any of these views the layout lacks.
     */
    public void applyTheme(boolean isBlackTheme) {
        rootLayout.setBackgroundResource(isBlackTheme
                ? R.drawable.sogoudialog_window_bg_black
                : R.drawable.sogoudialog_window_bg);
        if (titleView != null) {
            titleView.setTextColor(getContext().getResources().getColor(isBlackTheme
                    ? R.color.color_white
                    : R.color.sogou_dialog_title_color_light));
        }
        if (contentView != null) {
            contentView.setTextColor(getContext().getResources().getColor(isBlackTheme
                    ? R.color.white_alpha_87
                    : R.color.sogou_dialog_content_color));
        }
        if (leftButton != null) {
            leftButton.setBlackTheme(isBlackTheme);
        }
        if (rightButton != null) {
            rightButton.setBlackTheme(isBlackTheme);
        }
    }

    /**
     * All content and title setters also make their view visible, undoing an earlier hideContent.
     */
    public void setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(View.VISIBLE);
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
        contentView.setVisibility(View.VISIBLE);
    }

    public void setContentTextRes(int resId) {
        contentView.setText(resId);
        contentView.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setLeftButtonTextRes(int resId) {
        leftButton.setText(resId);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    /**
     * Takes effect only when the inflated root is a RelativeLayout, and otherwise the view is
     * ignored. Removing all children drops the built-in title, content and buttons from the
     * screen, though the fields still point to them.
     */
    public void setCustomView(View view) {
        if (rootView instanceof RelativeLayout) {
            RelativeLayout customRootView = (RelativeLayout) rootView;
            customRootView.removeAllViews();
            customRootView.addView(view);
        }
    }

    public void setRightButtonText(int textId) {
        rightButton.setText(textId);
    }

    /**
     * Hiding also turns on tap-to-dismiss. Showing the button again leaves canDismiss true.
     */
    public void setLeftButtonHidden(boolean hidden) {
        if (hidden) {
            leftButton.setVisibility(View.GONE);
            canDismiss = true;
        } else {
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public SogouCustomButton getRightButton() {
        return rightButton;
    }

    /**
     * A framework exception thrown while dismissing is caught and its stack trace printed, so it
     * does not reach the caller.
     */
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the root listener set in the constructor, so canDismiss-based dismissal stops
     * applying.
     */
    public void setOnBlackClickListener(android.view.View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }

    public void setOnClickButtonLeftListener(android.view.View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setOnClickButtonRightListener(android.view.View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    /**
     * The constructor calls this with 0, a fully transparent colour.
     */
    public void setRootBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    public void hideContent() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public void hideLeftButton() {
        setLeftButtonHidden(true);
    }

    @Override
    public void show() {
        // The dividers are hidden only when both buttons are visible. For example, after
        // hideLeftButton only the right button is visible, so both dividers are shown.
        if (leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.VISIBLE) {
            leftDivider.setVisibility(View.GONE);
            rightDivider.setVisibility(View.GONE);
        } else {
            leftDivider.setVisibility(View.VISIBLE);
            rightDivider.setVisibility(View.VISIBLE);
        }
        super.show();
    }
}
