/*
 * Calls eighteen DeviceInfo2 getters in turn and keeps none of their results; each of these
 * getters only returns a field, so readAll leaves deviceInfo unchanged. A null deviceInfo throws
 * NullPointerException at the first call.
 */
package app.stats.data.event;

import app.stats.data.DeviceInfo2;

public class DeviceInfoCollector {
    public void readAll(DeviceInfo2 deviceInfo) {
        deviceInfo.getCpu();
        deviceInfo.getCarrier();
        deviceInfo.getIp();
        deviceInfo.getUuid();
        deviceInfo.getSerialNo();
        deviceInfo.getUserAgent();
        deviceInfo.getWifiMac();
        deviceInfo.getDeviceName();
        deviceInfo.getNetworkType();
        deviceInfo.getCreateTime();
        deviceInfo.getInstallTime();
        deviceInfo.getUpdateTime();
        deviceInfo.getModel();
        deviceInfo.getBrand();
        deviceInfo.getOsName();
        deviceInfo.getOsVersion();
        deviceInfo.getPlatform();
        deviceInfo.getSdkVersion();
    }

}
