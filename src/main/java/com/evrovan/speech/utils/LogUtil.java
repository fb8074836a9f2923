/*
 * Writes debug and error messages to the Android log. While GeneralSetting.DEBUG is set, it also
 * queues them as SpeechLog entries with level, tag, message and timestamp. saveLogToDb hands back
 * the queue and empties it, both under the list's lock.
 */
package com.evrovan.speech.utils;

import android.util.Log;

import com.evrovan.speech.entity.SpeechLog;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 日志。调试时日志同时缓存，release 时 saveLogToDb 取走缓存。
 */
public class LogUtil {
    public static final String DEFAULT_TAG = "SpeechSdk";

    public static final List<SpeechLog> sCachedLogs = new ArrayList<>();

    public static boolean isDebug() {
        return GeneralSetting.DEBUG;
    }

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf keeps a null message printable as "null".
        Log.d(tag, String.valueOf(msg));
        cache("D", tag, msg);
    }

    public static void loge(String msg) {
        loge(DEFAULT_TAG, msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        cache("E", tag, msg);
    }

    private static void cache(String level, String tag, String msg) {
        // DEBUG is checked on each call, so toggling it changes caching at once. The timestamp is
        // epoch milliseconds as text.
        if (isDebug()) {
            synchronized (sCachedLogs) {
                sCachedLogs.add(new SpeechLog(level, tag, msg, String.valueOf(System.currentTimeMillis())));
            }
        }
    }

    /**
     * Takes the cached logs; without a database context they are only dropped from the cache.
     */
    public static List<SpeechLog> saveLogToDb() {
        synchronized (sCachedLogs) {
            // Copying before clearing gives the caller a list that later logging does not touch.
            List<SpeechLog> logs = new ArrayList<>(sCachedLogs);
            sCachedLogs.clear();
            return logs;
        }
    }
}
