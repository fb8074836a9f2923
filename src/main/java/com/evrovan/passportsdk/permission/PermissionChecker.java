/*
 * Tells whether this process holds a permission by checking it against the current process id and
 * user id.
 */
package com.evrovan.passportsdk.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

    public boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
