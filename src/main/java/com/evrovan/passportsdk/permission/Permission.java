package com.evrovan.passportsdk.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

public class Permission {

    /**
     * The names the system shows for permissions, each once; the permission itself where the
     * system has no name for it.
     */
    public static List<String> transformText(Context context, String... permissions) {
        List<String> names = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String permission : permissions) {
            String name = permission;
            try {
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                name = String.valueOf(info.loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                // keeps the permission's own name
            }
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
