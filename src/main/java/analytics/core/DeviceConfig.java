/*
 * A single shared holder of device identifiers and of the seven flags naming which of them may be
 * collected. Identifiers are read and written through getters, setters or the public fields. load
 * copies them from a private SharedPreferences file and save writes them back; the flags are not
 * persisted and must be set again with configure on each start.
 */
package analytics.core;

/**
 * Which device identifiers the statistics may collect.
 */
public class DeviceConfig {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares these fields.
     */
    private static final DeviceConfig instance = new DeviceConfig();

    /**
     * Every flag starts as true, so collection of each identifier is allowed until configure turns
     * it off.
     */
    public boolean enableOAID = true;
    public boolean enableIMEI = true;
    public boolean enableIMSI = true;
    public boolean enableAndroidId = true;
    public boolean enableMAC = true;
    public boolean enableCid = true;
    public boolean enableBrand = true;

    /**
     * These stay null until a setter or load supplies them; the getters return null until then.
     */
    public String imei;
    public String imsi;
    public String iccid;
    public String androidId;
    public String mac;
    public String kernel;
    public String cpu;
    /**
     * Brand and model start from the Build constants, so they have a value even before load runs.
     */
    public String brand = android.os.Build.BRAND;
    public String model = android.os.Build.MODEL;

    public static DeviceConfig getInstance() {
        return instance;
    }

    /**
     * Sets all seven flags at once; a caller that wants to change one flag must pass the current
     * value of each of the others.
     */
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

    public boolean isEnableOAID() {
        return enableOAID;
    }

    public boolean isEnableIMEI() {
        return enableIMEI;
    }

    public boolean isEnableIMSI() {
        return enableIMSI;
    }

    public boolean isEnableAndroidId() {
        return enableAndroidId;
    }

    public boolean isEnableMAC() {
        return enableMAC;
    }

    public boolean isEnableCid() {
        return enableCid;
    }

    public boolean isEnableBrand() {
        return enableBrand;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /** Reads the identifiers saved by an earlier run; ones never saved keep their values. */
    public void load(android.content.Context context) {
        // The file name comes from PREFS, which is the same name save uses, so a save followed by
        // load returns the same values.
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE);
        // Each read uses the field's current value as the default. A key that was never written
        // keeps the in-memory value. For example, brand stays Build.BRAND on a first run.
        imei = prefs.getString("imei", imei);
        imsi = prefs.getString("imsi", imsi);
        iccid = prefs.getString("iccid", iccid);
        androidId = prefs.getString("androidId", androidId);
        mac = prefs.getString("mac", mac);
        kernel = prefs.getString("kernel", kernel);
        cpu = prefs.getString("cpu", cpu);
        brand = prefs.getString("brand", brand);
        model = prefs.getString("model", model);
    }

    public void save(android.content.Context context) {
        // apply updates the preferences in memory at once and writes them to disk in the
        // background. A putString with null removes that key, so saving a null imei erases it, and
        // a later load keeps whatever imei is then in memory.
        context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).edit()
                .putString("imei", imei).putString("imsi", imsi).putString("iccid", iccid)
                .putString("androidId", androidId).putString("mac", mac).putString("kernel", kernel)
                .putString("cpu", cpu).putString("brand", brand).putString("model", model)
                .apply();
    }

    /**
     * This is a compile-time constant, so load and save can use it even though it is declared
     * after them.
     */
    private static final String PREFS = "stats_device_config";
}
