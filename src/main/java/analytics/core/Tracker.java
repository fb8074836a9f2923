package analytics.core;

import android.content.Context;
import android.util.Log;

/**
 * The app's statistics tracker: the device id it reports under, the page on screen, and its log.
 */
public class Tracker {
    public static String deviceId;
    public static String currentPage;

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getCurrentPage() {
        return currentPage;
    }

    public static void logDebug(Context context, String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(Context context, String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(Context context, String tag, String message) {
        Log.e(tag, message);
    }

    public static void onEvent(Context context, String event, java.util.Map<String, String> params) {
        Log.i("Tracker", event + " " + params);
    }

    /** An exception the statistics should know of; it goes to the app log. */
    public static void reportException(Throwable e) {
        app.log.Logger3.logStackTrace(e);
    }
}
