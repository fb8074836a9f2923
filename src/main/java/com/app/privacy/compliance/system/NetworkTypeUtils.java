package com.app.privacy.compliance.system;

import android.annotation.SuppressLint;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

/**
 * The one place the app reads network types and the Wi-Fi MAC from the system.
 */
public class NetworkTypeUtils {

    public static int getType(NetworkInfo info) {
        return info.getType();
    }

    public static int getSubtype(NetworkInfo info) {
        return info.getSubtype();
    }

    @SuppressLint("HardwareIds")
    public static String formatMac(WifiInfo wifiInfo) {
        return wifiInfo == null ? null : wifiInfo.getMacAddress();
    }
}
