package app.common.device;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The one place the app reads device identifiers from the system; a read the system refuses
 * gives null.
 */
public class DeviceModelSource {

    public static String getModel() {
        return Build.MODEL;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(TelephonyManager tm) {
        try {
            return tm.getImei();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(TelephonyManager tm) {
        try {
            return tm.getSubscriberId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIccid(TelephonyManager tm) {
        try {
            return tm.getSimSerialNumber();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getSettingValue(ContentResolver resolver, String name) {
        try {
            return Settings.Secure.getString(resolver, name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
