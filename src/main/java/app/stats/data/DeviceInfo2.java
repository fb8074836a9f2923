/*
 * Holds one device's description for stats reports as public fields with getters and setters. Most
 * string setters cut over-long values to a fixed cap: 128 chars for user agent, device name and
 * model, and 32 for the other capped fields. softId and the three timestamps are stored as given.
 * The constructor fixes the OS name, OS version, platform and SDK level from the running system,
 * and no setter changes them later. copyFrom fills the hardware and SIM fields from a DeviceConfig
 * in one step, writing the fields directly, so the setters' caps are not applied there.
 */
package app.stats.data;

import android.os.Build;

import analytics.core.DeviceConfig;

public class DeviceInfo2 {
    /**
     * The timestamps are boxed Long, so null means never set, and the getters pass that null
     * through.
     */
    public Long createTime;
    public Long installTime;
    public Long updateTime;
    public String userAgent;
    public String iccid;
    public String imei;
    public String imsi;
    public String mac;
    public String softId;
    public String cpu;
    public String brand;
    public String model;
    public String ip;
    public String wifiMac;
    public String carrier;
    public String networkType;
    public int sdkVersion;
    public String platform;
    public String serialNo;
    public String osName;
    public String osVersion;
    public String deviceName;
    public String uuid;

    /**
     * osName and platform both get the literal "ANDROID"; osVersion is the release string and
     * sdkVersion the API level of the device running the code.
     */
    public DeviceInfo2() {
        this.osName = "ANDROID";
        this.osVersion = Build.VERSION.RELEASE;
        this.platform = "ANDROID";
        this.sdkVersion = Build.VERSION.SDK_INT;
    }

    /**
     * softId has no length cap, unlike most string setters here.
     */
    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public String getSoftId() {
        return this.softId;
    }

    public void setUserAgent(String userAgent) {
        // A null stays null, and a string of up to 128 chars is kept whole; a 200-char agent keeps
        // only chars 0 to 127.
        this.userAgent = ((userAgent == null || userAgent.length() <= 128) ? userAgent : userAgent.substring(0, 128));
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = ((deviceName == null || deviceName.length() <= 128) ? deviceName : deviceName.substring(0, 128));
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setSerialNo(String serialNo) {
        // Same pattern with a 32-char cap: a 40-char serial keeps its first 32 chars.
        this.serialNo = ((serialNo == null || serialNo.length() <= 32) ? serialNo : serialNo.substring(0, 32));
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setInstallTime(Long installTime) {
        this.installTime = installTime;
    }

    public Long getInstallTime() {
        return this.installTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = ((wifiMac == null || wifiMac.length() <= 32) ? wifiMac : wifiMac.substring(0, 32));
    }

    public String getWifiMac() {
        return this.wifiMac;
    }

    public void setBrand(String brand) {
        this.brand = ((brand == null || brand.length() <= 32) ? brand : brand.substring(0, 32));
    }

    public String getBrand() {
        return this.brand;
    }

    public void setCpu(String cpu) {
        this.cpu = ((cpu == null || cpu.length() <= 32) ? cpu : cpu.substring(0, 32));
    }

    public String getCpu() {
        return this.cpu;
    }

    public String getIccid() {
        return this.iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = ((iccid == null || iccid.length() <= 32) ? iccid : iccid.substring(0, 32));
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = ((imei == null || imei.length() <= 32) ? imei : imei.substring(0, 32));
    }

    public String getImsi() {
        return this.imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = ((imsi == null || imsi.length() <= 32) ? imsi : imsi.substring(0, 32));
    }

    public void setIp(String ip) {
        this.ip = ((ip == null || ip.length() <= 32) ? ip : ip.substring(0, 32));
    }

    public String getIp() {
        return this.ip;
    }

    /**
     * The uuid shares the 32-char cap.
     */
    public void setUuid(String uuid) {
        this.uuid = ((uuid == null || uuid.length() <= 32) ? uuid : uuid.substring(0, 32));
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setMac(String mac) {
        this.mac = ((mac == null || mac.length() <= 32) ? mac : mac.substring(0, 32));
    }

    public String getMac() {
        return this.mac;
    }

    public void setModel(String model) {
        this.model = ((model == null || model.length() <= 128) ? model : model.substring(0, 128));
    }

    public String getModel() {
        return this.model;
    }

    public void setCarrier(String carrier) {
        this.carrier = ((carrier == null || carrier.length() <= 32) ? carrier : carrier.substring(0, 32));
    }

    public String getCarrier() {
        return this.carrier;
    }

    public void setNetworkType(String networkType) {
        this.networkType = ((networkType == null || networkType.length() <= 32) ? networkType : networkType.substring(0, 32));
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public String getOsName() {
        return this.osName;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getPlatform() {
        return this.platform;
    }

    public int getSdkVersion() {
        return this.sdkVersion;
    }

    /**
     * The app's version name, which fillPackageInfo keeps in wifiMac.
     */
    public String getAppVersion() {
        return this.wifiMac;
    }

    /**
     * The device id the reports are sent under: the IMEI, which falls back to the soft id.
     */
    public String getDeviceId() {
        return this.imei;
    }

    public String toString() {
        // Prints only iccid, imei, imsi, mac, softId, cpu, brand and model; the times, network
        // fields, OS fields and uuid are left out, and the prefix reads DeviceInfo.
        return "DeviceInfo{iccid='" + this.iccid + '\'' + ", imei='" + this.imei + '\'' + ", imsi='" + this.imsi + '\'' + ", mac='" + this.mac + '\'' + ", softId='" + this.softId + '\'' + ", cpu='" + this.cpu + '\'' + ", brand='" + this.brand + '\'' + ", model='" + this.model + '\'' + '}';
    }

    /**
     * Overwrites nine fields with whatever the config returns, so a null from the config replaces
     * an existing value. Because the setters are bypassed, values longer than their caps are kept
     * whole. softId comes from getAndroidId and ip from getKernel.
     */
    public void copyFrom(DeviceConfig config) {
        this.imei = config.getImei();
        this.imsi = config.getImsi();
        this.iccid = config.getIccid();
        this.softId = config.getAndroidId();
        this.mac = config.getMac();
        this.ip = config.getKernel();
        this.cpu = config.getCpu();
        this.brand = config.getBrand();
        this.model = config.getModel();
    }

}
