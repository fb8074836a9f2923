package app.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * Device id, OS version and the ROM traits the status-bar and navigation code asks about.
 */
public class DeviceInfo3 {

    /**
     * The machine id kept in the KV store (see {@link DeviceInfo2#getUniqueId()}); made once, as a
     * random UUID, when none is stored.
     */
    public static String getDeviceId(Context context) {
        String id = DeviceInfo2.getUniqueId();
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            DeviceInfo2.setUniqueId(id);
        }
        return id;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads board, model, OS version and brand into the KV cache of {@link DeviceInfo2}; run once
     * the user has agreed to the protocol.
     */
    public static void collectInfo() {
        DeviceInfo2.getBoard();
        DeviceInfo2.getModel();
        DeviceInfo2.getVersionRelease();
        DeviceInfo2.getBrand();
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(DeviceInfo2.getMiuiVersionName())
                || "xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    private static boolean isMiuiVersion(String version) {
        return version.equalsIgnoreCase(DeviceInfo2.getMiuiVersionName());
    }

    public static boolean isMiuiV6() {
        return isMiuiVersion("V6");
    }

    public static boolean isMiuiV7() {
        return isMiuiVersion("V7");
    }

    public static boolean isMiuiV8() {
        return isMiuiVersion("V8");
    }

    public static boolean isMiuiV9() {
        return isMiuiVersion("V9");
    }

    public static boolean isFlyme() {
        return !TextUtils.isEmpty(DeviceInfo2.getFlymeVersionName());
    }

    /** Before Android 6 only MIUI and Flyme can draw dark status-bar text. */
    public static boolean isLightStatusBarUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !isMiui() && !isFlyme();
    }

    /** Android 6 without the ROM's own switch: the text colour follows only the system flag. */
    public static boolean isLightStatusBarLimited() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.M && isMiui();
    }

    /** Android 4.4 draws a translucent status bar whatever the app asks. */
    public static boolean forceTranslucentStatus() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
    }

    public static boolean prefersTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** MIUI keeps its full-screen gesture switch in Settings.Global force_fsg_nav_bar. */
    public static boolean hasFullScreenGestureSetting() {
        return isMiui();
    }

    /** Other ROMs keep it in Settings.Secure navigation_gesture_on. */
    public static boolean hasNavigationGestureSetting() {
        String brand = Build.BRAND.toLowerCase(Locale.ROOT);
        return brand.contains("vivo") || brand.contains("oppo");
    }
}
