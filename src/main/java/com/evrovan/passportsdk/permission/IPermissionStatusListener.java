package com.evrovan.passportsdk.permission;

import android.content.Context;

import java.util.List;

/**
 * The steps of AndPermissionUtils.requestPermission, each reported to the caller.
 */
public interface IPermissionStatusListener {
    void onGranted(Context context, List<String> permissions);

    /**
     * True when the listener has handled the denial itself.
     */
    boolean onDenied(Context context, List<String> permissions);

    /**
     * Denied, and no settings page is needed to ask again.
     */
    void onDeniedReq(Context context, String... permissions);

    /**
     * The user came back from the settings page.
     */
    void onSetBack(Context context, String... permissions);

    /**
     * The user declined to open the settings page.
     */
    void onSetCancel(Context context, String... permissions);
}
