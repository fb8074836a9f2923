/*
 * Keeps app-wide package and channel facts in static fields that every caller shares. The version
 * name, version code and first install time are loaded lazily: each getter calls loadPackageInfo
 * while its own field still holds its zero or empty default, and one load fills all three. The
 * channel code comes only from setChannelCode. readChannelCodeFromAsset reads a bundled asset on
 * the IO scheduler, stores the code in the key-value store when none is saved yet, and updates
 * defaultChannel.
 */
package app.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.subscription.TaskRunner;
import app.subscription.scheduler.IoScheduler;
import app.support.IoUtils;
import app.kv.manager.SKVManager;
import app.log.Logger3;
import com.app.privacy.compliance.system.PackageUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {

    public static String versionName = "";
    public static int versionCode;
    public static String channelCode = "";
    /**
     * Boxed Long: the getter's comparison with 0 unboxes it, so it must never be set to null.
     */
    public static Long firstInstallTime = 0L;
    public static boolean debugMode = false;
    /**
     * Starts as "1000", the same fallback getSavedChannelCode uses. readChannelCodeFromAsset
     * replaces it once the asset yields a non-empty code.
     */
    public static String defaultChannel = "1000";

    public static boolean isAppInstalled(@NonNull Context context, @NonNull String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        boolean isSuccess = false;
        try {
            // getApplicationInfo throws when the package is not installed, and the catch turns
            // that into false.
            if (context.getPackageManager().getApplicationInfo(packageName, 0) != null) {
                isSuccess = true;
            }
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    @NonNull
    public static String getChannelCode(@NonNull Context context) {
        // Returns only what setChannelCode stored, and the context is not read. The value stays
        // empty until that setter runs.
        return channelCode;
    }

    public static int getVersionCode(@NonNull Context context) {
        // A version code of 0 counts as not loaded, so the package lookup repeats on each call
        // while it stays 0.
        if (versionCode == 0 && context != null) {
            loadPackageInfo(context);
        }
        return versionCode;
    }

    @NonNull
    public static String getVersionName(@NonNull Context context) {
        if (TextUtils.isEmpty(versionName) && context != null) {
            loadPackageInfo(context);
        }
        return versionName;
    }

    @NonNull
    public static Long getFirstInstallTime(@NonNull Context context) {
        if (firstInstallTime == 0 && context != null) {
            loadPackageInfo(context);
        }
        return firstInstallTime;
    }

    public static void readChannelCodeFromAsset(final Context context) {
        // The asset read and JSON parse run off the calling thread. The method returns before any
        // field changes, so defaultChannel can still be "1000" right after the call.
        TaskRunner.create(() -> {
            InputStream inputStream;
            try {
                inputStream = context.getAssets().open("channel_config");
                if (inputStream == null) {
                    Logger3.logInfo("PackageUtils", "readChannelCodeFromAsset inputStream == null");
                    return;
                }
                String channelCodeJson = IoUtils.readStreamToString(inputStream);
                if (StringUtils.isEmpty(channelCodeJson)) {
                    Logger3.logInfo("PackageUtils", "readChannelCodeFromAsset channelCodeJson is empty");
                    return;
                }
                JSONObject jsonObject = new JSONObject(channelCodeJson);
                if (jsonObject.has("channel_code")) {
                    String channelCode = jsonObject.getString("channel_code");
                    if (!StringUtils.isEmpty(channelCode)) {
                        final String key = "channel_code";
                        // Only the first non-empty asset value is persisted, and a code already in
                        // the store is kept. defaultChannel is still updated on every run.
                        if (StringUtils.isEmpty(SKVManager.Companion.getInstance().getString(key, ""))) {
                            SKVManager.Companion.getInstance().putString(key, channelCode);
                        }
                        defaultChannel = channelCode;
                        Logger3.logWarning("PackageUtils", "readChannelCodeFromAsset:" + channelCode);
                    } else {
                        Logger3.logInfo("PackageUtils", "readChannelCodeFromAsset channelCode is empty");
                    }
                }
            } catch (IOException | JSONException e) {
                Logger3.logException(e);
            }
        }).schedule(IoScheduler.get()).start();
    }

    public static String getSavedChannelCode() {
        return SKVManager.Companion.getInstance().getString("channel_code", "1000");
    }

    public static void setChannelCode(@NonNull String channelCode) {
        AppInfo.channelCode = channelCode;
    }

    public static void loadPackageInfo(@NonNull Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            final String packageName = context.getPackageName();
            PackageInfo packageInfo = PackageUtils.getPackageInfo(packageManager, packageName, 0);
            if (packageInfo != null) {
                AppInfo.versionCode = packageInfo.versionCode;
                // An empty version name from the package keeps the previous value instead of
                // clearing it.
                if (!TextUtils.isEmpty(packageInfo.versionName)) {
                    AppInfo.versionName = packageInfo.versionName;
                }
                AppInfo.firstInstallTime = packageInfo.firstInstallTime;
            }
        } catch (Exception e) {
            // Any failure is logged and leaves the fields unchanged, so the getters keep returning
            // their defaults.
            Logger3.logStackTrace(e);
        }
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static String getDefaultChannel() {
        return defaultChannel;
    }

    public static void setDebug(boolean debug) {
        AppInfo.debugMode = debug;
    }
}
