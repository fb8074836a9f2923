/*
 * Wraps an activity as a request source. It starts intents from that activity and asks the
 * activity whether to show a permission rationale.
 */
package com.evrovan.passportsdk.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivitySource extends RequestSource {
    public final Activity activity;

    public ActivitySource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
