/*
 * Static wrappers over android.os.Debug for reading memory and garbage-collection figures. The
 * allocation and GC-invocation methods return the counters directly as longs. The four
 * runtime-stat methods query ART statistics by key and return the value as a String, or null on
 * releases before Android M, where Debug.getRuntimeStat does not exist.
 */
package com.evrovan.speech.utils;

import android.os.Build;
import android.os.Debug;

public class MemoryUtil {

    public static long getGlobalAllocSize() {
        return Debug.getGlobalAllocSize();
    }

    public static long getGlobalAllocCount() {
        return Debug.getGlobalAllocCount();
    }

    public static long getGlobalGcInvocationCount() {
        return Debug.getGlobalGcInvocationCount();
    }

    /**
     * Each runtime-stat getter is guarded by an SDK_INT check, so older devices get null instead
     * of a missing-method error.
     */
    public static String getBlockingGcCount() {
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Debug.getRuntimeStat("art.gc.blocking-gc-count");
        }

        return result;
    }

    public static String getBlockingGcTime() {
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Debug.getRuntimeStat("art.gc.blocking-gc-time");
        }

        return result;
    }

    public static String getGcCount() {
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Debug.getRuntimeStat("art.gc.gc-count");
        }

        return result;
    }

    public static String getGcTime() {
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Debug.getRuntimeStat("art.gc.gc-time");
        }

        return result;
    }
}
