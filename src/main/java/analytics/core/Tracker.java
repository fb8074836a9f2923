package analytics.core;

import android.content.Context;
import android.util.Log;

/**
 * The app's statistics tracker: the device id it reports under, the device's q36 token, and its log.
 */
public class Tracker {
    public static String deviceId;
    public static String q36Token;
    /** The SDK's setup; null means the defaults of SdkConfig. */
    public static SdkConfig config;
    public static String appId;
    public static String channel;
    public static String userId;
    /** Catch uncaught exceptions, send events, send exception reports. */
    public static boolean autoTrack = true;
    public static boolean eventsEnabled = true;
    public static boolean logEnabled = true;
    /** A pause longer than this (ms) ends the session. */
    public static long uploadInterval = 30000L;

    public static String getAppId() {
        return appId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getUserId() {
        return userId;
    }

    public static boolean isAutoTrack() {
        return autoTrack;
    }

    public static boolean isEventsEnabled() {
        return eventsEnabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static long getUploadInterval() {
        return uploadInterval;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getQ36Token() {
        return q36Token;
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

    /** A custom event: handed to the activity tracker, which queues it for the statistics host. */
    public static void onEvent(Context context, String event, java.util.Map<String, String> params) {
        app.report.ActivityTracker.getInstance(context).onEvent(context, event, params, System.currentTimeMillis());
    }

    /** An exception the statistics should know of; it goes to the app log. */
    public static void reportException(Throwable e) {
        app.log.Logger3.logStackTrace(e);
    }
}
