/*
 * Collects device details into the single static deviceInfo record: memory and storage sizes,
 * screen size, kernel version, locale, package data, network type and telephony ids. getDeviceInfo
 * builds the record once. It loads DeviceConfig, copies it into a new record, then runs
 * fillDeviceInfo, which calls the fill helpers in a fixed order, writes several values back into
 * DeviceConfig and saves it. The fill methods read the static deviceInfo field directly, so it
 * must be set before they run, as getDeviceInfo does. Most readers catch their own errors and
 * return null, an empty string, -1 or NW_NONE.
 */
package app.support;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;

import app.common.device.DeviceModelSource;
import com.app.privacy.compliance.system.NetworkTypeUtils;
import com.app.privacy.compliance.system.PackageUtils;
import com.app.privacy.compliance.system.WifiUtils;
import analytics.core.DeviceConfig;

/**
 * Utility class for retrieving Android device info.
 */
public class DeviceInfo2 {

    public static final String logTag = "";

    /**
     * Shared, lazily built record. It is reused by every caller until something sets it back to
     * null.
     */
    public static app.stats.data.DeviceInfo2 deviceInfo;

    /**
     * Returns two MB values from the first two lines of /proc/meminfo, total first. A slot stays
     * null when its line can't be parsed.
     */
    public static Long[] getRamSizes() {
        Long[] results = new Long[]{null, null};

        try {
            String meminfo = readFileHead("/proc/meminfo", 2);
            if (meminfo != null) {
                String[] slices = meminfo.split("");
                if (slices.length > 1) {
                    // The kB figures in /proc/meminfo are divided by 1024 to give MB. For example,
                    // 8000000 becomes 7812. A parse failure jumps to the catch and leaves the
                    // later slots null.
                    results[0] = Long.parseLong(slices[1].trim()) / 1024L;
                }
                if (slices.length > 3) {
                    results[1] = Long.parseLong(slices[4].trim()) / 1024L;
                }
            }
        } catch (Exception e) {
            LogUtils.logError(logTag, "getRAMSizes open file Failed");
        }
        return results;
    }

    /**
     * Returns MB values in the order system total, system available, external total, external
     * available. If a step throws, the slots filled before it keep their values and the rest stay
     * null.
     */
    public static Long[] getStorageSizes() {
        Long[] results = new Long[]{null, null, null, null};

        try {
            StatFs path = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            results[0] = getTotalStorage(path);
            results[1] = getAvailableStorage(path);
            path = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            results[2] = getTotalStorage(path);
            results[3] = getAvailableStorage(path);
        } catch (Exception e) {
            LogUtils.logError(logTag, "getStorageSizes open file Failed");
        }
        return results;
    }


    /**
     * On API 18 and above the byte count comes straight from StatFs. Older versions multiply block
     * count by block size; the long cast keeps that product from overflowing int. For example,
     * 1000000 blocks of 4096 bytes give 4096000000 bytes, which is 3906 MB.
     */
    public static Long getTotalStorage(StatFs path) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return path.getTotalBytes() / 1024L / 1024L;
        }
        return ((long) path.getBlockCount() * path.getBlockSize()) / 1024L / 1024L;
    }

    public static Long getAvailableStorage(StatFs path) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return path.getAvailableBytes() / 1024L / 1024L;
        }
        return ((long) path.getAvailableBlocks() * path.getBlockSize()) / 1024L / 1024L;
    }

    /**
     * True only when getNetworkType found a connected Wi-Fi network.
     */
    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context).equals("NW_WIFI");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getCpuAbi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the first entry, the preferred ABI, is returned, or an empty
            // string if the array is empty.
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis != null && abis.length > 0) {
                return abis[0];
            }
            return "";
        }
        return Build.CPU_ABI;
    }

    /**
     * Reads at most {@code maxLines} lines from the start of the file {@code fileName}.
     * Returns null if the file could not be read.
     */
    public static String readFileHead(String fileName, int maxLines) throws FileNotFoundException {

        // The reader is created outside the try, so a missing file throws FileNotFoundException to
        // the caller; getRamSizes catches it.
        FileReader source = new FileReader(fileName);
        BufferedReader reader = null;
        String output = null;
        try {
            int numLines = 0;
            reader = new BufferedReader(source, 1024);
            StringBuilder sb = new StringBuilder();
            String line;

            // The counter is tested before readLine. With maxLines 2, lines are read while the
            // counter is 0 and 1, and no third line is consumed. A value of 0 or less gives an
            // empty string.
            while (numLines++ < maxLines && (line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            if (sb.length() > 0) {
                // Removes the newline added after the last line, so two lines come back as "a\nb".
                // An empty file returns an empty string.
                sb.deleteCharAt(sb.length() - 1);
            }
            output = sb.toString();
        } catch (IOException e) {
            // On a read error output stays null and any lines already read are dropped.
            LogUtils.logError(logTag, "Could not read from file " + fileName);
        } finally {
            try {
                source.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return output;
    }

    public static int[] getResolution(Context appContext) {

        int windowWidth;
        int windowHeight;

        try {
            DisplayMetrics dm = new DisplayMetrics();
            Display display = ((WindowManager) appContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getMetrics(dm);

            // When the app does not declare FLAG_SUPPORTS_SCREEN_DENSITIES, the size comes from
            // the hidden noncompat fields of DisplayMetrics, read by reflection.
            if ((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES) == 0) {
                windowWidth = getDisplayMetricsField(dm, "noncompatWidthPixels");
                windowHeight = getDisplayMetricsField(dm, "noncompatHeightPixels");
            } else {
                windowWidth = -1;
                windowHeight = -1;
            }

            // A -1 from the density branch or from a failed reflective read falls back to the
            // plain pixel size.
            if (windowWidth == -1 || windowHeight == -1) {
                windowWidth = dm.widthPixels;
                windowHeight = dm.heightPixels;
            }
            int[] result = new int[2];
            // Puts the shorter side first, so the result does not depend on orientation. A
            // landscape 1920x1080 screen gives [1080, 1920].
            if (windowWidth > windowHeight) {
                result[0] = windowHeight;
                result[1] = windowWidth;
            } else {
                result[0] = windowWidth;
                result[1] = windowHeight;
            }
            return result;
        } catch (Exception e) {
            LogUtils.logError(logTag, "getResolution read resolution fail");
        }
        // Null on failure; fillDeviceInfo checks for it.
        return null;
    }

    public static int getDisplayMetricsField(Object displayMetrics, String fieldName) {
        try {
            // Looks only at fields declared on DisplayMetrics itself. Any failure returns -1, the
            // value getResolution treats as not found.
            Field field = DisplayMetrics.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.getInt(displayMetrics);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String readKernelVersion(Context context) {
        String kernelVersion = "";

        FileReader is;
        try {
            is = new FileReader("/proc/version");
        } catch (Exception e) {
            // If /proc/version can't be opened, the result is an empty string.
            LogUtils.logError(logTag, "fail get kernel version");
            return "";
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(is, 1024);
            kernelVersion = br.readLine();

            // Keeps only the first token after the 14-character prefix. "Linux version
            // 4.14.190-perf (build@host) ..." becomes "4.14.190-perf". A line without the prefix
            // is returned whole.
            if (kernelVersion.startsWith("Linux version ")) {
                kernelVersion = kernelVersion.substring(14).split(" ")[0];
            }
        } catch (final IOException e) {
            LogUtils.logError(logTag, "Could not read from file /proc/version");
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return kernelVersion;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static Locale getUserLocale(Context appContext) {

        Locale result = null;
        try {
            Configuration conf = new Configuration();
            // Reset to defaults first, so fields missing from the system settings hold defaults
            // and not garbage.
            conf.setToDefaults();
            Settings.System.getConfiguration(appContext.getContentResolver(), conf);
            // On API 24 and above the first entry of the locale list is used; older versions use
            // the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = conf.getLocales().get(0);
            } else {
                result = conf.locale;
            }
        } catch (Exception e) {
            LogUtils.logError(logTag, "fail to read user config locale");
        }

        // Falls back to the JVM default, so callers always get a locale, even after an exception.
        if (result == null) {
            result = Locale.getDefault();
        }

        return result;
    }

    public static void fillLocaleInfo(Context appContext) {
        try {
            Locale userLocale = getUserLocale(appContext);
            if (userLocale != null) {
                // The country is stored with setSerialNo and the language with setUuid; an empty
                // value becomes "Unknown".
                deviceInfo.setSerialNo(userLocale.getCountry());
                deviceInfo.setUuid(userLocale.getLanguage());
            }
            if (TextUtils.isEmpty(deviceInfo.getSerialNo())) {
                deviceInfo.setSerialNo("Unknown");
            }
            if (TextUtils.isEmpty(deviceInfo.getUuid())) {
                deviceInfo.setUuid("Unknown");
            }
        } catch (Exception e) {
            LogUtils.logError(logTag, "fillLocaleInfo error in getLocaleInfo");
        }

    }

    public static void fillPackageInfo(Context context) {
        // The package name is stored with setUserAgent.
        deviceInfo.setUserAgent(context.getPackageName());

        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = PackageUtils.getPackageInfo(pm,
                    context.getPackageName(), 0);
            // The version name is stored with setWifiMac. If the lookup fails, the record keeps
            // whatever value it had.
            deviceInfo.setWifiMac(pi.versionName);
        } catch (Exception e) {
            LogUtils.logError(logTag, "fillPackageInfo error get package information");

        }
        // Runs after the try, so the signature value is set even when the package lookup failed.
        deviceInfo.setDeviceName(AppSignature.getSignatureMd5(context));
    }


    /**
     * Labels returned by getNetworkType. isWifiConnected compares against the same NW_WIFI text.
     */
    private static final String NW_WIFI = "NW_WIFI";
    private static final String NW_MOBILE = "NW_MOBILE";
    private static final String NW_NONE = "NW_NONE";

    public static String getWifiMac(Context context) {
        try {
            // Returns null without ACCESS_WIFI_STATE or on any error. getMac just delegates here.
            if (AppMetaData.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager mwifi = ((WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE));
                WifiInfo wifi = WifiUtils.getWifiInfo(mwifi);
                return NetworkTypeUtils.formatMac(wifi);
            } else {
                LogUtils.logError(logTag, "You need the android.permission.ACCESS_WIFI_STATE permission.");
            }
        } catch (Exception e) {
            LogUtils.logError(logTag, "getMAC2 error get MAC");
        }

        return null;
    }

    public static String getMac(Context context) {
        return getWifiMac(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getNetworkType(Context context) {
        // Without ACCESS_NETWORK_STATE, or without a connectivity service or a connected active
        // network, the answer is NW_NONE.
        if (!AppMetaData.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return NW_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == cm) {
            return NW_NONE;
        }
        NetworkInfo info = null;
        try {
            info = cm.getActiveNetworkInfo();

            if (null == info || !info.isConnected()) {
                return NW_NONE;
            }

            NetworkInfo mobNetInfo = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = cm.getAllNetworks();

                // The first connected Wi-Fi network found returns NW_WIFI at once. The scan stops
                // at the first connected mobile network, so a Wi-Fi network listed after it is not
                // reported. If neither is found, the result is NW_NONE.
                for (Network network : networks) {
                    NetworkInfo ni = cm.getNetworkInfo(network);
                    if (ni.isConnected()) {
                        if (NetworkTypeUtils.getType(ni) == ConnectivityManager.TYPE_WIFI) {
                            return NW_WIFI;
                        } else if (NetworkTypeUtils.getType(ni) == ConnectivityManager.TYPE_MOBILE) {
                            mobNetInfo = ni;
                            break;
                        }
                    }
                }
                if (null == mobNetInfo) {
                    return NW_NONE;
                }
            } else {
                // Below API 21 the check is by fixed type: Wi-Fi first, then mobile.
                NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.isConnected()) {
                    return NW_WIFI;
                }
                mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (null == mobNetInfo || !mobNetInfo.isConnected()) {
                    return NW_NONE;
                }
            }
        } catch (Exception e) {
            // Any error during the lookup is logged with its stack trace and reported as NW_NONE.
            LogUtils.logErrorWithThrowable(logTag, "error get network info", e);
            return NW_NONE;
        }

        // classify the active network by its subtype
        switch (NetworkTypeUtils.getSubtype(info)) {
            // The subtype is read from the active network info, not from the mobile entry found
            // above. The listed subtypes are grouped into three return points, and any other
            // subtype falls through to the name check below.
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "";
            default:
        }

        // Subtypes not matched by the switch are checked by name. Anything still unmatched is
        // reported as NW_MOBILE.
        String subTypeName = info.getSubtypeName();
        if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                || subTypeName.equalsIgnoreCase("")
                || subTypeName.equalsIgnoreCase("")) {
            return "";
        }
        return NW_MOBILE;
    }

    // ---------- These need permission to read device info
    @SuppressLint("MissingPermission")
    public static void fillTelephonyInfo(Context appContext) {
        try {
            // Skipped entirely when both the app's target SDK and the running SDK are above P,
            // that is Android 10 and later. Below that, READ_PHONE_STATE is still required.
            if (appContext.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                LogUtils.logDebug(logTag, "read TelephonyManager not support");
                return;
            }
            if (AppMetaData.hasPermission(appContext, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) appContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {

                    // Each id is read only when its DeviceConfig switch is on and the record has
                    // no value yet, so a value copied in from DeviceConfig is not read again. A
                    // new value goes into both the record and DeviceConfig.
                    if (DeviceConfig.getInstance().isEnableCid() && TextUtils.isEmpty(deviceInfo.getIccid())) {
                        String iccid = DeviceModelSource.getIccid(tm);
                        deviceInfo.setIccid(iccid);
                        DeviceConfig.getInstance().setIccid(iccid);
                    }
                    if (DeviceConfig.getInstance().isEnableIMEI() && TextUtils.isEmpty(deviceInfo.getImei())) {
                        String imei = DeviceModelSource.getImei(tm);
                        deviceInfo.setImei(imei);
                        DeviceConfig.getInstance().setImei(imei);
                    }
                    if (DeviceConfig.getInstance().isEnableIMSI() && TextUtils.isEmpty(deviceInfo.getImsi())) {
                        String imsi = DeviceModelSource.getImsi(tm);
                        deviceInfo.setImsi(imsi);
                        DeviceConfig.getInstance().setImsi(imsi);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logError(logTag, "read TelephonyManager failed");
        }
    }

    public static void fillDeviceInfo(Context appContext) {

        // from TelephonyManager, need READ_PHONE_STATE permission
        fillTelephonyInfo(appContext);

        // Same pattern as the telephony ids: read only when missing and enabled, then written to
        // both the record and DeviceConfig.
        if (TextUtils.isEmpty(deviceInfo.getMac()) && DeviceConfig.getInstance().isEnableMAC()) {

            String mac = getMac(appContext);
            deviceInfo.setMac(mac);
            DeviceConfig.getInstance().setMac(mac);
        }

        if (TextUtils.isEmpty(deviceInfo.getSoftId()) && DeviceConfig.getInstance().isEnableAndroidId()) {
            String androidId = DeviceModelSource.getSettingValue(appContext.getContentResolver(), "android_id");
            deviceInfo.setSoftId(androidId);
            DeviceConfig.getInstance().setAndroidId(androidId);
        }

        // The brand gates model, CPU ABI and kernel version together. If a brand was already
        // present from DeviceConfig, none of the four is refreshed.
        if (TextUtils.isEmpty(deviceInfo.getBrand()) && DeviceConfig.getInstance().isEnableBrand()) {
            deviceInfo.setBrand(Build.BRAND);
            deviceInfo.setModel(DeviceModelSource.getModel());
            deviceInfo.setCpu(getCpuAbi());
            // The kernel version is stored with setIp and copied into DeviceConfig with setKernel.
            deviceInfo.setIp(readKernelVersion(appContext));

            DeviceConfig.getInstance().setBrand(deviceInfo.getBrand());
            DeviceConfig.getInstance().setModel(deviceInfo.getModel());
            DeviceConfig.getInstance().setCpu(deviceInfo.getCpu());
            DeviceConfig.getInstance().setKernel(deviceInfo.getIp());
        }

        // Screen size, locale, package data, memory and storage are read again on every build,
        // whatever DeviceConfig held. The two screen numbers are joined into one string stored
        // with setCarrier, or an empty string when the size is unknown.
        int[] resolutions = getResolution(appContext);
        if (resolutions == null) {
            deviceInfo.setCarrier("");
        } else {
            deviceInfo.setCarrier(resolutions[0] + "" + resolutions[1]);
        }

        fillLocaleInfo(appContext);

        fillPackageInfo(appContext);

        // A fixed string is stored with setNetworkType.
        deviceInfo.setNetworkType("0.2.4.22");

        // Only the total slots are kept: RAM with setCreateTime, system storage with
        // setInstallTime, and external storage with setUpdateTime. The available sizes are
        // discarded.
        Long[] ramSizes = getRamSizes();
        if (ramSizes[0] != null) {
            deviceInfo.setCreateTime(ramSizes[0]);
        }

        Long[] storageSizes = getStorageSizes();
        if (storageSizes[0] != null) {
            deviceInfo.setInstallTime(storageSizes[0]);
        }
        if (storageSizes[2] != null) {
            deviceInfo.setUpdateTime(storageSizes[2]);
        }

        // Saved last, after every value copied into DeviceConfig above.
        DeviceConfig.getInstance().save(appContext);
    }


    /**
     * Synchronized, so concurrent first callers build the record only once.
     */
    public static synchronized app.stats.data.DeviceInfo2 getDeviceInfo(Context appContext) {
        if (deviceInfo == null) {

            // recreate deviceInfo
            deviceInfo = new app.stats.data.DeviceInfo2();
            // Loaded before copyFrom, so stored values seed the record and the fill steps only
            // look up what is still missing.
            DeviceConfig.getInstance().load(appContext);
            deviceInfo.copyFrom(DeviceConfig.getInstance()); // from DeviceConfig

            fillDeviceInfo(appContext); // fill the deviceInfo with current device info

            // fall back to a random id, then reuse it for mac and imei
            if (TextUtils.isEmpty(deviceInfo.getSoftId()) || TextUtils.getTrimmedLength(deviceInfo.getSoftId()) == 0) {
                // An empty or whitespace-only id is replaced by "Unknown" plus 20 random
                // characters.
                deviceInfo.setSoftId("Unknown" + StringUtils.randomString(20));
            }
            if (TextUtils.isEmpty(deviceInfo.getMac()) || TextUtils.getTrimmedLength(deviceInfo.getMac()) == 0) {
                // MAC and IMEI reuse the soft id when missing. These fallbacks are set after
                // DeviceConfig was saved and are not passed to it here.
                deviceInfo.setMac(deviceInfo.getSoftId());
            }
            if (TextUtils.isEmpty(deviceInfo.getImei()) || TextUtils.getTrimmedLength(deviceInfo.getImei()) == 0) {
                deviceInfo.setImei(deviceInfo.getSoftId());
            }
        }
        return deviceInfo;
    }
}
