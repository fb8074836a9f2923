/*
 * Entry points for runtime permission requests that route the outcome to an
 * IPermissionStatusListener. requestPermission builds a PermissionRequest with
 * PermissionRationale. On denial the listener may consume the result. Otherwise, a denied
 * permission that shows no rationale leads to showSettingDialog, and other denials go to
 * onDeniedReq. The dialog's confirm button calls setPermission, which starts a SettingRequest that
 * reports back through onSetBack, while its cancel button reports onSetCancel. getContextSource
 * turns a Context into the RequestSource that the checks run against.
 */
package com.evrovan.passportsdk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evrovan.passportsdk.i.Action0;
import com.evrovan.passportsdk.i.Action1;
import com.evrovan.passportsdk.permission.source.ActivitySource;
import com.evrovan.passportsdk.permission.source.ContextSource;
import com.evrovan.passportsdk.permission.source.RequestSource;
import com.evrovan.passportsdk.util.ResourceUtil;
import com.evrovan.passportsdk.view.ConfirmDialog;

import java.util.List;

public class AndPermissionUtils {


    public static final String TAG = "AndPermissionUtils";

    public static final void log(String msg){
        Log.d(TAG, msg);
    }


    /**
     * Converts the context to a source first, then applies the array check below.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... deniedPermissions) {
        return hasAlwaysDeniedPermission(getContextSource(context), deniedPermissions);
    }

    public static boolean hasAlwaysDeniedPermission(RequestSource source, String[] deniedPermissions) {
        // Returns true as soon as one permission has no rationale to show, which for a denied
        // permission is taken to mean it is denied for good. An empty array gives false.
        for (String permission : deniedPermissions) {
            if (!source.shouldShowRationale(permission))
                return true;
        }
        return false;
    }


    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        return hasAlwaysDeniedPermission(getContextSource(context), deniedPermissions);
    }

    public static boolean hasAlwaysDeniedPermission(RequestSource source, List<String> deniedPermissions) {
        // Same rule as the array form; an empty list gives false.
        for (String permission : deniedPermissions)
            if (!source.shouldShowRationale(permission))
                return true;
        return false;
    }


    public static final void requestPermission(final Context context, @NonNull final IPermissionStatusListener listener, final String... permissions) {
        log("requestPermission context=" + context + ",listener=" + listener);
        new PermissionRequest.Builder()
                .from(context)
                .permissions(permissions)
                .rationale(new PermissionRationale())
                .onGranted(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> grantedList) {
                        log("requestPermission granted success");
                        if (listener != null) {
                            listener.onGranted(context, grantedList);
                        }
                    }
                })
                .onDenied(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> deniedList) {
                        log("requestPermission denied，permissions=" + permissions);
                        if (listener != null) {
                            // A true return from onDenied means the listener has handled the
                            // denial itself, so neither the settings dialog nor onDeniedReq
                            // follows.
                            if (listener.onDenied(context, deniedList)) {
                                return;
                            }
                        }
                        // Checks only deniedList, so a granted permission that shows no rationale
                        // does not lead to the settings dialog.
                        if (AndPermissionUtils.hasAlwaysDeniedPermission(context, deniedList)) {
                            // The dialog lists every requested permission, not just the denied
                            // ones.
                            showSettingDialog(context, listener, permissions);
                        } else if (listener != null) {
                            // Reached when every denied permission can still show a rationale, so
                            // the caller may ask again.
                            listener.onDeniedReq(context, permissions);
                        }
                    }
                })
                .build()
                .request();
    }

    public static final void setPermission(final Context context, final IPermissionStatusListener listener, final String... permissions) {
        log("setPermission context=" + context + ",listener=" + listener);
        new SettingRequest.Builder().from(context)
                .comeback(new SettingRequest.Action() {
                    @Override
                    public void onAction() {
                        if (listener != null) {
                            // Runs when the settings step comes back. It passes only the
                            // originally requested permissions and carries no grant result.
                            listener.onSetBack(context, permissions);
                        }
                    }
                })
                .build()
                .start();
    }

    public static final void showSettingDialog(final Context context, final IPermissionStatusListener listener, final String... permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        // Builds text made of the prefix, a colon, a blank line, then one permission name per
        // line; for two names it reads "prefix:\n\nName A\nName B".
        String message = ResourceUtil.getString(context, "passport_string_v2_permission_request", "请前往设置授予以下权限")
                + ":\n\n" + TextUtils.join("\n", permissionNames);
        log("showSettingDialog message=" + message);
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        builder.setDesc(message)
                .setCancel(ResourceUtil.getString(context, "passport_string_cancel", "取消"))
                .setConfirm(ResourceUtil.getString(context, "passport_string_v2_start_set", "设置"))
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPermission(context, listener, permissions);
                    }
                })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSetCancel(context, permissions);
                        }
                    }
                })
                .create()
                .show();
    }

    public static RequestSource getContextSource(Context context) {
        // Activity is tested first because an Activity is itself a ContextWrapper. Otherwise
        // wrappers are peeled off recursively until an Activity or a non-wrapper context is
        // reached, and a non-wrapper context becomes a ContextSource.
        if (context instanceof Activity) {
            return new ActivitySource((Activity) context);
        } else if (context instanceof ContextWrapper) {
            return getContextSource(((ContextWrapper) context).getBaseContext());
        } else {
            return new ContextSource(context);
        }
    }

    /**
     * Requests permissions with a {@link PermissionStatusListenerImpl} built from
     * the given request code, failure message and actions.
     */
    public static final void requestPermission(Context context, int requestCode, String failMsg,
                                               Action0 success, Action0 failed, String... permissions) {
        // The listener built here runs success from onGranted, and from onReqFailed it shows
        // failMsg and then runs failed.
        AndPermissionUtils.requestPermission(context,
                new PermissionStatusListenerImpl(requestCode, failMsg, success, failed),
                permissions);
    }


}
