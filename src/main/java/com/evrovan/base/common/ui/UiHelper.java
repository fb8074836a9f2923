package com.evrovan.base.common.ui;

import android.app.Activity;

import app.ui.loading.LoadingDialog;
import ui.theme.StatusBarUtil;

/**
 * Screen set-up shortcuts: the status bar style and the loading dialog.
 */
public class UiHelper {

    /**
     * Draws the status bar in color over the screen; "light" gives it dark icons for a light
     * background, anything else keeps the light icons.
     */
    public static void setStatusBarStyle(Activity activity, int color, String style) {
        StatusBarUtil.makeStatusBarImmersive(activity);
        activity.getWindow().setStatusBarColor(color);
        if ("light".equals(style)) {
            StatusBarUtil.applyLightStatusBar(activity);
        } else {
            StatusBarUtil.restoreStatusBarIcons(activity);
        }
    }

    public static LoadingDialog createLoadingDialog(Activity activity, String message) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage(message);
        return dialog;
    }
}
