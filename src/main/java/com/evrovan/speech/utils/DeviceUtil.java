/*
 * Reports the Android OS release string.
 */
package com.evrovan.speech.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtil {
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
