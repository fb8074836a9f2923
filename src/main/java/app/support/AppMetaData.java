/*
 * Reads the app's manifest meta-data Bundle through PackageManager and caches it in a shared
 * static field. String and int lookups are served from that cache with caller-supplied fallbacks.
 * Each getter calls loadMetaData first, so no separate init call is needed.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class AppMetaData {

    public static final String TAG = "g.k.f.i.g";

    public static Bundle metaData;

    public static void loadMetaData(Context context) {
        // Loads only while the cache is null. If the lookup throws, or the app declares no
        // meta-data, the field stays null and the next call tries again.
        if (metaData == null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                metaData = appInfo.metaData;
            } catch (Exception e) {
                Log.e(TAG, "Can not get metaData", e);
            }
        }
    }

    public static String getMetaString(Context context, String key) {
        return getMetaStringOrDefault(context, key, null);
    }

    public static boolean hasPermission(Context context, String permName) {
        try {
            // Any result other than PERMISSION_DENIED counts as granted; an exception from the
            // check yields false.
            if (context.checkCallingOrSelfPermission(permName) != PackageManager.PERMISSION_DENIED) {
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "Check permission failed.", e);
        }
        return false;
    }

    public static String getMetaStringOrDefault(Context context, String key,
                                                String defaultValue) {
        loadMetaData(context);
        String result = null;
        if (metaData != null) {
            result = metaData.getString(key);
            if (result != null) {
                // Surrounding whitespace is stripped, so " abc " returns "abc". A value that trims
                // to empty is still returned rather than the default.
                result = result.trim();
            }
        }

        // Reached when the Bundle is unavailable and when the key is absent or not stored as a
        // string; each such miss is logged.
        if (result == null) {
            Log.e(TAG, key + " not found in metaData");
            result = defaultValue;
        }

        return result;
    }

    public static int getMetaInt(Context context, String key) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return (getMetaIntOrDefault(context, key, 0));
    }

    public static int getMetaIntOrDefault(Context context, String key, int defaultValue) {
        loadMetaData(context);
        if (metaData != null) {
            return (metaData.getInt(key, defaultValue));
        }

        return (defaultValue);
    }
}
