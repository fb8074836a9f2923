/*
 * Builds a key=value string from the device uuid and model, SDK version, OS release and network
 * type, such as net=wifi. A null DeviceInfo leaves imei and model empty, and values are joined
 * unescaped.
 */
package com.evrovan.speech.utils;

import android.content.Context;

import com.evrovan.speech.entity.DeviceInfo;

/**
 * Builds the s-cookie sent with each recognition request.
 */
public class CookieGenerator {
    public static String getCookie(Context context, DeviceInfo deviceInfo) {
        String uuid = deviceInfo != null ? deviceInfo.getUuid() : "";
        String model = deviceInfo != null ? deviceInfo.getManufacturerAndmodel() : "";
        return "imei=" + uuid + "&model=" + model + "&sdk=" + GeneralSetting.getSdKVersion()
                + "&os=" + DeviceUtil.getSystemVersion() + "&net=" + NetworkUtil.getNetworkType(context);
    }
}
