package analytics.core;

/**
 * Which device identifiers the statistics may collect.
 */
public class DeviceConfig {
    private static final DeviceConfig instance = new DeviceConfig();

    public boolean enableOAID = true;
    public boolean enableIMEI = true;
    public boolean enableIMSI = true;
    public boolean enableAndroidId = true;
    public boolean enableMAC = true;
    public boolean enableCid = true;
    public boolean enableBrand = true;

    public String imei;
    public String imsi;
    public String iccid;
    public String androidId;
    public String mac;
    public String kernel;
    public String cpu;
    public String brand = android.os.Build.BRAND;
    public String model = android.os.Build.MODEL;

    public static DeviceConfig getInstance() {
        return instance;
    }

    public void configure(boolean enableOAID, boolean enableIMEI, boolean enableIMSI, boolean enableAndroidId,
                          boolean enableMAC, boolean enableCid, boolean enableBrand) {
        this.enableOAID = enableOAID;
        this.enableIMEI = enableIMEI;
        this.enableIMSI = enableIMSI;
        this.enableAndroidId = enableAndroidId;
        this.enableMAC = enableMAC;
        this.enableCid = enableCid;
        this.enableBrand = enableBrand;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getIccid() {
        return iccid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getMac() {
        return mac;
    }

    public String getKernel() {
        return kernel;
    }

    public String getCpu() {
        return cpu;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }
}
