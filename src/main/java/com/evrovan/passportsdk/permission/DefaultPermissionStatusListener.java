/*
 * Fills in the denial steps of IPermissionStatusListener, so a subclass writes only onGranted and
 * onReqFailed. Each failure carries the request code given to the constructor.
 */
package com.evrovan.passportsdk.permission;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Every way a request can end without the permissions becomes onReqFailed; coming back from the
 * settings page checks the permissions again.
 */
public abstract class DefaultPermissionStatusListener implements IPermissionStatusListener {
    /**
     * Passed back unchanged in every onReqFailed, so one listener type can tell its separate
     * requests apart.
     */
    public final int requestCode;

    public DefaultPermissionStatusListener(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract void onReqFailed(Context context, int requestCode, String... permissions);

    @Override
    public boolean onDenied(Context context, List<String> permissions) {
        // Returning false means the denial is not handled here and is left to the requesting code.
        return false;
    }

    @Override
    public void onDeniedReq(Context context, String... permissions) {
        onReqFailed(context, requestCode, permissions);
    }

    @Override
    public void onSetBack(Context context, String... permissions) {
        // Checks every permission again. Example: camera and location were asked for and only
        // camera is now granted. One is still denied, so the request fails, and onReqFailed
        // receives both permissions.
        List<String> denied = PermissionRequest.getDeniedPermissions(PermissionRequest.STANDARD_CHECKER,
                AndPermissionUtils.getContextSource(context), permissions);
        if (denied.isEmpty()) {
            onGranted(context, Arrays.asList(permissions));
        } else {
            onReqFailed(context, requestCode, permissions);
        }
    }

    @Override
    public void onSetCancel(Context context, String... permissions) {
        onReqFailed(context, requestCode, permissions);
    }
}
