/*
 * Decides, per key, whether the app counts as newly installed by comparing the package's first
 * install time with the t_s_t time that SessionStore saves in that key's preferences. One checker
 * exists per key, and once a stored time is found the answer is computed and reused.
 */
package com.ixtatix.star.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixtatix.star.info.SdkInfoManager;
import com.ixtatix.star.prefs.PrefsStore;

import com.app.privacy.compliance.system.PackageUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallChecker {
    public boolean checked;
    public boolean newInstall = false;
    public boolean pendingFlag = false;
    final public String key;

    public static final Map<String, InstallChecker> instances = new ConcurrentHashMap<>();

    synchronized public static InstallChecker getInstance(String key) {
        InstallChecker checker = instances.get(key);
        if (checker == null) {
            checker = new InstallChecker(key);
            instances.put(key, checker);
        }
        return checker;
    }

    public InstallChecker(String key) {
        this.key = key;
    }

    public boolean isNewInstall() {
        if (checked) {
            newInstall = newInstall;
        } else {
            long lastSessionFirstLaunchTime = PrefsStore.get(key).getLong("t_s_t");
            long installTime = 0;
            // With no stored time the check is not marked done, so later calls try again, and
            // until then the result is false unless pendingFlag is set.
            if (lastSessionFirstLaunchTime != 0) {
                Context context = SdkInfoManager.getInstance().getContext();
                if (context != null) {
                    String packageName = context.getPackageName();
                    try {
                        PackageManager manager = context.getPackageManager();
                        PackageInfo packageInfo = PackageUtils.getPackageInfo(manager, packageName, 0);
                        installTime = packageInfo.firstInstallTime;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                checked = true;
                // An install time after the stored time gives true, e.g. stored 1000 and install
                // 2000; a missing context or a failed lookup leaves install time at 0 and so gives
                // false.
                newInstall = installTime > lastSessionFirstLaunchTime;
            }
        }

        return newInstall || pendingFlag;
    }
}
