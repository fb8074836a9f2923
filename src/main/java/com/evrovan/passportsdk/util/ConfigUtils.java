/*
 * Development-time configuration checks that fail fast by throwing a RuntimeException when the
 * host app's manifest or an SDK API argument is misconfigured. Checks run when checkEnabled is
 * set, which it is by default, or when isDebug is true. isDebug only reflects the app's debuggable
 * flag after syncIsDebug has been called. throwConfigError raises every failure and adds a fixed
 * prefix to its message.
 */
package com.evrovan.passportsdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ConfigUtils {
    public static boolean checkEnabled = true;
    public static boolean isDebug = false;

    /*
     * 检查工程下的 AndroidManifest.xml 中 com.xxx.wxapi.WXEntryActivity 的配置
     */
    public static void checkWeChatManifestConfig(Context context) {
        if (shouldCheck()) {
            String packageName = context.getPackageName();
            // The expected activity is WXEntryActivity in the wxapi subpackage of the app's own
            // package, e.g. "com.example.app.wxapi.WXEntryActivity" for package com.example.app.
            String activityName = packageName + ".wxapi.WXEntryActivity";
            boolean isContain = isActivityDeclared(context, activityName);
            if (!isContain) {
                throwConfigError("Unable to find WXEntryActivity in your AndroidManifest.xml");
            }
        }

    }

    public static void setCheckStatus(boolean checkStatus) {
        checkEnabled = checkStatus;
    }

    public static void syncIsDebug(Context context) {
        if (context != null) {
            // A null context leaves isDebug unchanged; otherwise it becomes true only when the
            // application info carries FLAG_DEBUGGABLE.
            isDebug = (context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    public static boolean shouldCheck() {
        Logger.i("ConfigUtils", "[checkStatus] isDebug=" + isDebug + ",isCheck=" + checkEnabled);
        if (isDebug || checkEnabled) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isActivityDeclared(Context context, String activityName) {

        boolean result = false;
        try {
            // Any exception from building the component or from the lookup, including not-found,
            // is reported as an undeclared activity.
            ComponentName componentName = new ComponentName(context.getPackageName(), activityName);
            PackageManager pm = context.getPackageManager();
            pm.getActivityInfo(componentName, PackageManager.MATCH_DEFAULT_ONLY);
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    public static void throwConfigError(final String errorString) {
        throw new RuntimeException("PassportSdk:" + errorString);

    }

    public static void checkArgs(String api, Object... params) {
        if (shouldCheck()) {
            // A null argument or an empty String fails and is reported by position, e.g.
            // checkArgs("login", "a", "") throws "PassportSdk:login arg is null, index=1". Other
            // objects only need to be non-null.
            for (int index = 0; index < params.length; index++) {
                if (params[index] == null) {
                    throwConfigError(api + " arg is null, index=" + index);
                } else if (params[index] instanceof String && TextUtils.isEmpty((String) params[index])) {
                    throwConfigError(api + " arg is null, index=" + index);
                }
            }
        }
    }
}
