/*
 * Passes package lookups straight to the given PackageManager: getPackageInfo for one named
 * package with the given flags, and queryActivities for the activities that can handle an intent.
 */
package com.app.privacy.compliance.system;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The one place the app asks the system about installed packages.
 */
public class PackageUtils {

    /**
     * An unknown package name surfaces as NameNotFoundException, which each caller must handle.
     */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, flags);
    }

    public static List<ResolveInfo> queryActivities(PackageManager pm, Intent intent, int flags) {
        return pm.queryIntentActivities(intent, flags);
    }
}
