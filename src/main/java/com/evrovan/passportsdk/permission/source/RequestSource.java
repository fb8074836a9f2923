package com.evrovan.passportsdk.permission.source;

import android.content.Context;
import android.content.Intent;

/**
 * Where a permission request comes from: an activity, or any other context.
 */
public abstract class RequestSource {

    public abstract Context getContext();

    public abstract void startActivity(Intent intent);

    /**
     * True when the system would show the user why a denied permission is asked for again.
     */
    public abstract boolean shouldShowRationale(String permission);
}
