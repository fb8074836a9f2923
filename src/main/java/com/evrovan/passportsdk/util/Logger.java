/*
 * Wraps logcat by prefixing tags and filtering by a global level. A message can also be forwarded
 * to the analytics tracker when the Configs flag is on and an application context was found when
 * the class loaded. Debug and info messages that pass the level are forwarded under those
 * conditions. Error messages are forwarded only through the Exception overload or when
 * hasException is true. A separate host callback receives text only through callBack.
 */
package com.evrovan.passportsdk.util;

import android.content.Context;
import android.util.Log;

import com.evrovan.passportsdk.Configs;

import analytics.core.Tracker;

public class Logger {
    /**
     * Captured once at class initialization. If no context was available then, it stays null and
     * tracker forwarding is skipped until the field is assigned.
     */
    public static volatile Context context = ContextUtil.getAppContext();
    public static ILogCallBack callBack;

    /**
     * A message is written when its level is at or above this value, so with the default INFO, d
     * is dropped while i and e are written.
     */
    public static int logLevel = android.util.Log.INFO;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static String buildTag(final String className) {
        // For example, "CommonUtil" becomes the tag "PassportSDK.CommonUtil".
        return "PassportSDK." + className;
    }

    public static void d(String className, final String message) {
        if (logLevel <= Log.DEBUG) {
            String tag = buildTag(className);
            Log.d(tag, message);
            if (context != null) {
                if (Configs.SOGOU_PLUS_ABLE) {
                    Tracker.logDebug(context, tag, message);
                }
            }
        }
    }

    public static void e(String className, final Exception exception) {
        if (exception == null) {
            e(className, "", true);
        } else {
            // A null exception message is logged as the text "null" by String.valueOf, and this
            // overload always allows forwarding.
            e(className, String.valueOf(exception.getMessage()), true);
        }
    }

    public static void i(String className, final String message) {
        if (logLevel <= Log.INFO) {
            String tag = buildTag(className);
            android.util.Log.i(tag, message);
            if (context != null) {
                if (Configs.SOGOU_PLUS_ABLE) {
                    Tracker.logInfo(context, tag, message);
                }
            }
        }
    }

    public static void e(String className, final String errorMessage) {
        // Written to logcat only and never forwarded, because hasException is false.
        e(className, errorMessage, false);
    }

    public static void e(String className, final String errorMessage, boolean hasException) {
        if (logLevel <= Log.ERROR) {
            String tag = buildTag(className);
            android.util.Log.e(tag, errorMessage);
            if (hasException && context != null) {
                if (Configs.SOGOU_PLUS_ABLE) {
                    Tracker.logError(context, tag, errorMessage);
                }
            }

        }
    }

    public static void callBack(String message) {
        // Does nothing when no callback has been registered.
        if (callBack != null) {
            callBack.callBack(message);
        }
    }

    public static final boolean isPlusAble() {
        return Configs.SOGOU_PLUS_ABLE;
    }

    public static void setILogCallBack(ILogCallBack iLogCallBack) {
        Logger.callBack = iLogCallBack;
    }

    public interface ILogCallBack {
        void callBack(String text);
    }
}
