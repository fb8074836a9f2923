package analytics.core;

/**
 * How the statistics SDK was set up: which collectors are on, whether reports go through the
 * encrypted gateway, and the user they are sent for. Tracker.config holds the one in use; without
 * one the defaults below apply.
 */
public class SdkConfig {
    /** Whether host names are resolved through HttpDNS; off unless turned on. */
    public static boolean httpDnsEnabled = false;

    public boolean enableTest = false;
    public boolean enableInitLog = false;
    public boolean encryptWall = true;
    public boolean enableNetworkInfo = true;
    public boolean enableNetworkStatus = true;
    public boolean enableEventTrack = true;
    public boolean enableDeviceInfo = true;
    public boolean enableSensor = false;
    public boolean enableUploadOnExit = false;
    public boolean enableDataDebug = false;
    public boolean enableActivityTrack = true;
    public String userId;

    public static boolean isHttpDnsEnabled() {
        return httpDnsEnabled;
    }

    public boolean isEnableTest() {
        return enableTest;
    }

    public boolean isEnableInitLog() {
        return enableInitLog;
    }

    public boolean useEncryptWall() {
        return encryptWall;
    }

    public boolean isEnableNetworkInfo() {
        return enableNetworkInfo;
    }

    public boolean isEnableNetworkStatus() {
        return enableNetworkStatus;
    }

    public boolean isEnableEventTrack() {
        return enableEventTrack;
    }

    public boolean isEnableDeviceInfo() {
        return enableDeviceInfo;
    }

    public boolean isEnableSensor() {
        return enableSensor;
    }

    public boolean isEnableUploadOnExit() {
        return enableUploadOnExit;
    }

    public boolean isEnableDataDebug() {
        return enableDataDebug;
    }

    public boolean isEnableActivityTrack() {
        return enableActivityTrack;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "SdkConfig{encryptWall=" + encryptWall + ", eventTrack=" + enableEventTrack + ", activityTrack=" + enableActivityTrack + "}";
    }
}
