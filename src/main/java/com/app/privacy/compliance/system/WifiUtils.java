package com.app.privacy.compliance.system;

import android.annotation.SuppressLint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The one place the app reads the Wi-Fi connection from the system.
 */
public class WifiUtils {

    @SuppressLint("MissingPermission")
    public static WifiInfo getWifiInfo(WifiManager wifiManager) {
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
