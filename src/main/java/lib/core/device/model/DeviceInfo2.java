package lib.core.device.model;

/**
 * The device facts the passport requests send in their cinfo parameter.
 */
public class DeviceInfo2 {
    public String model;
    public int sdkVersion;
    public String resolution;
    public String osVersion;

    public String getModel() {
        return model;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
