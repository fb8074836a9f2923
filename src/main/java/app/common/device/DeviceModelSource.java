package app.common.device;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The one place the app reads device identifiers from the system; a read the system refuses
 * gives null, and so does a read the compliance monitor refuses before the user has agreed.
 */
public class DeviceModelSource {

    public static String getModel() {
        return Build.MODEL;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(TelephonyManager tm) {
        if (!sdk.privacy.method.monitor.a.b("imei")) return null;
        try {
            return tm.getImei();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(TelephonyManager tm) {
        if (!sdk.privacy.method.monitor.a.b("imsi")) return null;
        try {
            return tm.getSubscriberId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIccid(TelephonyManager tm) {
        if (!sdk.privacy.method.monitor.a.b("iccid")) return null;
        try {
            return tm.getSimSerialNumber();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getSettingValue(ContentResolver resolver, String name) {
        if (!sdk.privacy.method.monitor.a.b(name)) return null;
        try {
            return Settings.Secure.getString(resolver, name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
