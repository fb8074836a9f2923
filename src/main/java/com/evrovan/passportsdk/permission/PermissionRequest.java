/*
 * Runs a runtime permission request and reports the outcome once, through either the granted
 * action or the denied action. request finds which permissions are missing. If none are missing,
 * it goes straight to the result step. Otherwise it shows the rationale for those that need one,
 * or calls execute directly. execute hands the missing permissions to the shared ActivityRequest
 * with this object as the callback. onCallback, reached from there or from cancel, rechecks every
 * permission off the main thread before calling back. Instances are built with Builder, and a
 * builder without a rationale keeps the default one.
 */
package com.evrovan.passportsdk.permission;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.evrovan.passportsdk.i.Action1;
import com.evrovan.passportsdk.permission.source.RequestSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest implements ActivityRequest.Callback, RequestExecutor {

    /**
     * Checker used both before the request and for the recheck after it.
     */
    public static final PermissionChecker STANDARD_CHECKER = new PermissionChecker();

    public RequestSource mSource;
    /**
     * The default rationale explains nothing and proceeds straight to the request.
     */
    public String[] mPermissions;public Rationale<List<String>> mRationale = new Rationale<List<String>>() {
        @Override
        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
            executor.execute();
        }
    };
    public String[] mDeniedPermissions;
    public Action1<List<String>> mGranted;
    public Action1<List<String>> mDenied;

    /**
     * Request.
     */
    public void request(){
        List<String> deniedList = getDeniedPermissions(STANDARD_CHECKER, mSource, mPermissions);
        // Only permissions that are still missing are sent on. For example, asking for camera and
        // storage with camera already granted sends just storage.
        mDeniedPermissions = deniedList.toArray(new String[deniedList.size()]);
        if (mDeniedPermissions.length > 0) {
            Log.d("Permission", "request,mDeniedPermissions=" + mDeniedPermissions);
            List<String> rationaleList = getRationalePermissions(mSource, mDeniedPermissions);
            Log.d("Permission", "request,rationaleList=" + rationaleList);
            if (rationaleList.size() > 0) {
                // The rationale receives only the permissions that should show one. This object is
                // passed as the executor, so proceeding requests all missing permissions.
                mRationale.showRationale(mSource.getContext(), rationaleList, this);
            } else {
                execute();
            }
        } else {
            onCallback();
        }
    }

    @Override
    public void execute() {
        ActivityRequest instance = ActivityRequest.getInstance();
        instance.setSource(mSource);
        instance.setType(2);
        instance.setPermissions(mDeniedPermissions);
        // The uptime in milliseconds becomes the sign that ActivityRequest uses to match its reply
        // to this request. Setting it replaces any request pending on the shared instance.
        instance.setCurSign(SystemClock.uptimeMillis()+"");
        instance.setCallback(this);
        instance.start();
    }

    @Override
    public void onCallback() {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                // Checks the full original list again, not only the permissions that were sent, so
                // the outcome reflects the state after the user answered.
                return getDeniedPermissions(STANDARD_CHECKER, mSource, mPermissions);
            }

            @Override
            protected void onPostExecute(List<String> deniedList) {
                if (deniedList.isEmpty()) {
                    callbackSucceed();
                } else {
                    callbackFailed(deniedList);
                }
            }
        }.execute();
    }

    @Override
    public void cancel() {
        // Cancelling still goes through the recheck, so the caller gets a granted or denied result
        // instead of nothing.
        onCallback();
    }

    /**
     * Get the list of permissions that are not granted.
     */
    public static List<String> getDeniedPermissions(PermissionChecker checker, RequestSource source,
                                                     String... permissions) {
        List<String> result = new ArrayList<>(1);
        // Keeps the input order; an empty array gives an empty list.
        for (String permission : permissions) {
            if (!checker.hasPermission(source.getContext(), permission))
                result.add(permission);
        }
        return result;
    }

    /**
     * Get the list of permissions that should prompt the user.
     */
    public static List<String> getRationalePermissions(RequestSource source, String... permissions) {
        List<String> result = new ArrayList<>(1);
        for (String permission : permissions) {
            if (source.shouldShowRationale(permission))
                result.add(permission);
        }
        return result;
    }

    /******************************* 结果回调 *****************************/

    private void callbackSucceed() {
        if (mGranted != null) {
            // Success passes every requested permission, so an empty request succeeds with an
            // empty list.
            List<String> permissionList = Arrays.asList(mPermissions);
            try {
                mGranted.call(permissionList);
            } catch (Exception e) {
                // If onGranted throws, the denied action receives the full requested list instead,
                // so the failure still reaches the caller.
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                if (mDenied != null) {
                    mDenied.call(permissionList);
                }
            }
        }
    }

    private void callbackFailed(List<String> deniedList) {
        if (mDenied != null) {
            mDenied.call(deniedList);
        }
    }

    /**
     * To build a {@link PermissionRequest}.
     */
    public static class Builder {
        public String[] mPermissions;
        public Action1<List<String>> mGranted;
        public Action1<List<String>> mDenied;
        public Rationale<List<String>> mRationale;
        public RequestSource mSource;

        /**
         * Set the request source.
         */
        public Builder from(Context context) {
            mSource = AndPermissionUtils.getContextSource(context);
            return this;
        }

        /**
         * Set permissions to apply for.
         */
        public Builder permissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        /**
         * Called when the request is successful, with all permissions granted.
         */
        public Builder onGranted(Action1<List<String>> granted) {
            mGranted = granted;
            return this;
        }

        /**
         * Called when the request fails, with at least one permission object rejected.
         */
        public Builder onDenied(Action1<List<String>> denied) {
            mDenied = denied;
            return this;
        }

        /**
         * Called when the request is denied this time, you can tell the user why he needs to grant this permission, and you can request it again.
         */
        public Builder rationale(Rationale<List<String>> rationale) {
            mRationale = rationale;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }

    }


    public PermissionRequest(Builder builder) {
        mSource = builder.mSource;

        mPermissions = builder.mPermissions;

        mGranted = builder.mGranted;
        mDenied = builder.mDenied;

        // A null rationale keeps the default one, which proceeds directly to the request.
        if (builder.mRationale != null) {
            mRationale = builder.mRationale;
        }
    }


}
