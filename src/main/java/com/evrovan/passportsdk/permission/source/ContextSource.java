/*
 * Lets any context act as a request source. Every intent it starts gets NEW_TASK, since the
 * context need not be an activity with a task of its own.
 */
package com.evrovan.passportsdk.permission.source;

import android.content.Context;
import android.content.Intent;

public class ContextSource extends RequestSource {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only an activity can tell; without one no rationale is shown.
     */
    @Override
    public boolean shouldShowRationale(String permission) {
        return false;
    }
}
