/*
 * Supplies device identifiers for requests: an encrypted IMEI cached in a static field, and an
 * instance id. The instance id prefers the analytics tracker's device id, then a value stored in
 * user preferences, and only then a newly generated id that is persisted. It also maps the IMSI
 * prefix to a carrier name.
 */
package com.evrovan.passportsdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.passportsdk.codec.EncryptTool;
import com.evrovan.passportsdk.prefs.UserInfoPreferences;

import analytics.core.Tracker;
import thirdparty.sdk.plus.device.DeviceInfoCollector;

import java.util.Random;
import java.util.UUID;

public class MobileUtil {
    public static String deviceImeiStr;

    public static String getImei(Context context) {
        // Cached after the first non-empty result; while it is empty, every call queries the
        // collector and encrypts again.
        if (TextUtils.isEmpty(deviceImeiStr)) {
            String imei = DeviceInfoCollector.getDeviceInfo(context).getImei();
            deviceImeiStr = EncryptTool.encryptString(imei);
        }
        return deviceImeiStr;
    }

    public static String getInstanceId(Context context) {
        String udId = Tracker.getDeviceId();
        if (TextUtils.isEmpty(udId)) {
            UserInfoPreferences preferences = UserInfoPreferences.getInstance(context);
            udId = preferences.getUdId();
            if (TextUtils.isEmpty(udId)) {
                // Stored right away so later calls get the same id back from preferences when the
                // tracker has none.
                udId = generateInstanceId(context);
                preferences.writeUdId(udId);
            }
        }

        return udId;
    }

    public static String generateInstanceId(Context context) {
        // A fixed five-letter prefix, a 36-character random UUID and 15 random digits, 56
        // characters in total.
        return new StringBuilder().append("SOGOU").append(UUID.randomUUID().toString()).append(generateRandomDigits()).toString();
    }

    public static String generateRandomDigits() {
        // A fresh Random is built on each call; the result always has exactly 15 digits and may
        // start with zero.
        Random random = new Random();
        String str = "";
        for (int i = 0; i < 15; i++) {
            str += random.nextInt(10);
        }
        return str;
    }

    /**
     * 获取服务商名称
     */
    public static String getOperatorName(Context context) {
        // "Unknown" is returned when the IMSI is null, when an exception occurs, or when no listed
        // prefix matches.
        String operator = "Unknown";

        try {
            String imsi = DeviceInfoCollector.getDeviceInfo(context).getImsi();
            if (imsi == null) {
                return "Unknown";
            }
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                operator = "";
            } else if (imsi.startsWith("46001")) {
                operator = "";
            } else if (imsi.startsWith("46003")) {
                operator = "";
            }

        } catch (Exception e) {
        }
        return operator;

    }
}
