/*
 * Gives access to a process-wide application Context without one being passed in. It reflectively
 * calls the platform's ActivityThread.currentActivityThread() and getApplication() and caches the
 * result. It also offers a permission check that turns failures into false.
 */
package com.evrovan.passportsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ContextUtil {
    public static Context appContext;

    public static Context getAppContext() {
        // Checked again under the class lock so only one thread runs the reflection. Any failure
        // leaves appContext null, and the next call tries again.
        if (appContext == null) {
            synchronized (ContextUtil.class) {
                if (appContext == null) {
                    try {
                        Class activityThread = Class.forName("android.app.ActivityThread");
                        Object thread = activityThread.getDeclaredMethod("currentActivityThread").invoke((Object) null);
                        if (thread != null) {
                            appContext = (Context) activityThread.getDeclaredMethod("getApplication").invoke(thread);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        return appContext;
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;

        try {
            // Any result other than PERMISSION_DENIED counts as granted; an exception from the
            // check returns false.
            result = context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_DENIED;
        } catch (Exception e) {
        }

        return result;
    }
}
