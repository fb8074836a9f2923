/*
 * Writes tagged messages to logcat at three levels and mirrors each one to Tracker when an
 * application Context is known. A message is written only if level is at or below the message's
 * level, and every tag gets a "PaySDK." prefix. The Context is found once, in the static
 * initializer, by reflection on ActivityThread, and it stays null if that fails.
 */
package com.evrovan.pay.sdk.utils;

import android.content.Context;
import android.util.Log;

import analytics.core.Tracker;

import java.lang.reflect.Method;

public class Logger {
    public static final int LEVEL_DEBUG = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_ERROR = 2;

    /**
     * Lower values log more: LEVEL_INFO drops d, LEVEL_ERROR keeps only e, and any value above 2
     * silences all three.
     */
    public static int level = LEVEL_INFO;

    public static volatile Context appContext;

    static {
        // 反射获取Application context
        getContext();
    }

    public static void d(String tag, String msg) {
        if (level <= LEVEL_DEBUG) {
            tag = buildTag(tag);
            Log.d(tag, msg);
            // Tracker is skipped when the reflective lookup found no Context; logcat output still
            // happens.
            if (appContext != null) {
                Tracker.logDebug(appContext, tag, msg);
            }
        }
    }

    public static void i(String tag, String msg) {
        if (level <= LEVEL_INFO) {
            tag = buildTag(tag);
            Log.i(tag, msg);
            if (appContext != null) {
                Tracker.logInfo(appContext, tag, msg);
            }
        }
    }

    public static void e(String tag, String msg) {
        if (level <= LEVEL_ERROR) {
            tag = buildTag(tag);
            Log.e(tag, msg);
            if (appContext != null) {
                Tracker.logError(appContext, tag, msg);
            }
        }
    }

    public static String buildTag(String tag) {
        return "PaySDK." + tag;
    }

    public static void setLogLevel(int level) {
        Logger.level = level;
    }

    public static Context getContext() {
        // Double-checked locking on the volatile field: the outer check skips the lock once a
        // Context is set, and the inner one keeps two threads from both doing the lookup.
        if (appContext == null) {
            synchronized (Logger.class) {
                if (appContext == null) {
                    // Any reflection failure is swallowed, leaving appContext null so that a later
                    // getContext call tries again.
                    try {
                        Class<?> clazzActivityThread = Class.forName("android.app.ActivityThread");
                        Method currentActivityThread = clazzActivityThread.getDeclaredMethod("currentActivityThread");
                        Object objActivityThread = currentActivityThread.invoke(null);
                        if (objActivityThread != null) {
                            Method fGetApplication = clazzActivityThread.getDeclaredMethod("getApplication");
                            appContext = (Context) fGetApplication.invoke(objActivityThread);
                        }
                    } catch (Exception e) {
                        // 吃掉异常
                    }
                }
            }
        }
        return appContext;
    }
}
