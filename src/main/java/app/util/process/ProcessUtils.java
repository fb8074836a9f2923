/*
 * Finds the name of the current Android process by trying three sources in turn: the platform API
 * on API 28 and later, a reflective call into the hidden ActivityThread class, and a scan of
 * running processes by pid. getProcessName caches each result in a static field and stops at the
 * first source whose result passes isNotBlank. isMainProcess compares the name it returns with the
 * package name.
 */
package app.util.process;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.provider.AppProvider;
import app.provider.StringUtils;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {

    /**
     * Checked with isNotBlank rather than for null, so a null or blank value stored here by a
     * failed lookup makes the next call try every source again.
     */
    public static String cachedProcessName;

    @Nullable
    public static String getProcessName() {
        if (StringUtils.isNotBlank(cachedProcessName)) {
            return cachedProcessName;
        }

        cachedProcessName = getProcessNameFromApplication();
        if (StringUtils.isNotBlank(cachedProcessName)) {
            return cachedProcessName;
        }

        cachedProcessName = getProcessNameFromReflection();
        if (StringUtils.isNotBlank(cachedProcessName)) {
            return cachedProcessName;
        }

        // The last source's result is stored even if null, then returned through nullToEmpty.
        cachedProcessName = getProcessNameFromActivityManager(AppProvider.Companion.getInstance().getApplication());

        return StringUtils.nullToEmpty(cachedProcessName);
    }

    public static boolean isMainProcess(@NonNull Context context) {
        // The default process carries the package name, so a process declared with a suffix such
        // as ":remote" yields false.
        return context.getPackageName().equals(getProcessName());
    }

    @Nullable
    public static String getProcessNameFromApplication() {
        String result = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            result = Application.getProcessName();
        }

        return result;
    }

    @SuppressLint("ObsoleteSdkInt")
    @Nullable
    public static String getProcessNameFromReflection() {
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Any Throwable, including a missing class or method, is printed and leaves null, so
            // getProcessName falls through to the next source.
            try {
                Class<?> activityThread =
                        Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
                Method method = activityThread.getDeclaredMethod("currentProcessName");
                method.setAccessible(true);
                Object o = method.invoke(null);
                if (o instanceof String) {
                    result = (String) o;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Nullable
    public static String getProcessNameFromActivityManager(@NonNull Context context) {
        String processName = null;
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
            if (processList != null) {
                for (ActivityManager.RunningAppProcessInfo info : processList) {
                    // Matches on the pid from android.os.Process.myPid. The result is null if the
                    // manager or list is unavailable or no entry matches.
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }

        return processName;
    }
}
