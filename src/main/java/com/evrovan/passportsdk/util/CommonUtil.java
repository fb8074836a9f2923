/*
 * Static helpers used across the SDK: checks on account, phone and mail input, request helpers
 * that add a language header or sign a parameter map with a hex digest, and app and package
 * lookups through PackageManager. It also converts between maps and JSON, and builds a
 * device-information map from the device collector and the analytics tracker. Most methods are
 * independent and keep no state. The one shared state is deviceInfoCache, which
 * getDeviceInfoFromPlus fills lazily and hands straight back to callers. Most package lookups
 * catch their failures and return a default (empty string, null, 0 or false) instead of throwing.
 */
package com.evrovan.passportsdk.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evrovan.passportsdk.ILoginManager;
import com.evrovan.passportsdk.IOtherSettingManager;
import com.evrovan.passportsdk.LoginManagerFactory;
import com.evrovan.passportsdk.service.PassportService;

import analytics.core.Tracker;
import app.stats.data.DeviceInfo2;
import thirdparty.sdk.plus.device.DeviceInfoCollector;
import com.app.privacy.compliance.system.PackageUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CommonUtil {
    public static final Pattern accountPattern = Pattern.compile("");
    public static final String PKG_NAME_QQ = "com.tencent.mobileqq";
    public static final String PKG_NAME_QQ_I = "com.tencent.mobileqqi";
    public static final String PKG_NAME_QQ_HD = "com.tencent.minihd.qq";
    public static final String PKG_NAME_QQ_LITE = "com.tencent.qqlite";
    public static final String PKG_NAME_QQ_TIM = "";
    public static final String KEY_UNION_ID = "device_login_d_string";
    /**
     * Shared static cache filled by getDeviceInfoFromPlus. It stays null until that method first
     * runs with a non-null context, and it is returned to callers without copying, so any change a
     * caller makes carries into later calls.
     */
    public static HashMap<String, String> deviceInfoCache = null;

    public static boolean checkAccountFormat(String account) {
        return accountPattern.matcher(account).matches();
    }

    /**
     * The pattern allows zero digits, so an empty string returns true; any non-digit character,
     * including a sign or a decimal point, makes it return false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Passes country code 86, so the account must meet the 11-digit rule in the overload below.
     */
    public static boolean checkPhoneFormat(String account) {
        return checkPhoneFormat(86, account);
    }

    public static boolean checkPhoneFormat(int countryCode, String account) {
        // Empty input and anything containing '@' are rejected before the digit test, so an
        // address never reaches the number rules.
        if (TextUtils.isEmpty(account)) {
            return false;
        }

        if (account.contains("@")) {
            return false;
        }

        Pattern p = Pattern.compile("[0-9]+");
        Matcher mat = p.matcher(account);
        // A non-positive code is treated the same as 86: the digits must also be exactly 11 long
        // and start with 1, so "13800000000" passes and "2380000000" fails. For any other country
        // code any run of digits passes, e.g. (1, "5551234") returns true.
        if (mat.matches() && (countryCode <= 0 || countryCode == 86)) {
            return account.length() == 11 && account.startsWith("1");
        }

        return mat.matches();
    }

    public static boolean checkMailFormat(String mail) {
        if (TextUtils.isEmpty(mail)) {
            return false;
        }

        // Cheap structural checks reject input before the final pattern is compiled: no '@', more
        // than 50 characters, a trailing dot, or two dots in a row.
        if (!mail.contains("@")) {
            return false;
        }

        if (mail.length() > 50) {
            return false;
        }

        if (mail.endsWith(".")) {
            return false;
        }

        if (mail.contains("..")) {
            return false;
        }

        Pattern p = Pattern.compile("");
        Matcher mat = p.matcher(mail);
        return mat.matches();
    }

    public static String getLanguage() {
        // Joins the default locale's language and country with an underscore, e.g. "en_US"; a
        // locale with no country gives a trailing underscore such as "en_".
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        Logger.d("CommonUtil", "addLanguage," + "lang=" + lang + ",country=" + country);
        return lang + "_" + country;
    }

    public static void addLanguage(Map<String, String> header) {
        header.put("Accept-Language", getLanguage());
    }

    public static void addDefaultLanguage(Map<String, String> header) {
        header.put("Accept-Language", "");
    }

    /**
     * Builds "k1=v1&k2=v2&...&appKey" and digests it. Pairs follow HashMap iteration order, not
     * sorted order, and null values appear as the text "null". For {a=1} with appKey "K" the
     * digested text is "a=1&K"; an empty map gives just "K".
     */
    public static String getParamsMD5(HashMap<String, String> hashMap, String appKey) {
        StringBuilder params = new StringBuilder();
        Set<String> keys = hashMap.keySet();
        ArrayList<String> keySet = new ArrayList<String>(keys);
        int size = keySet.size();

        for (int i = 0; i < size; i++) {
            String key = keySet.get(i);
            String value = hashMap.get(key);
            params.append("&" + key + "=" + value);
        }

        params.append("&" + appKey);
        // Every pair and the app key were prefixed with '&', so dropping the first character
        // leaves separators only between parts.
        params.deleteCharAt(0);
        return String2MD5(params.toString());
    }

    /**
     * String转MD5
     *
     * @param str String
     * @return MD5
     */
    public static String String2MD5(String str) {
        // If the digest algorithm cannot be obtained, the method logs the stack trace and returns
        // an empty string instead of throwing.
        MessageDigest mdInst = null;
        try {
            mdInst = java.security.MessageDigest.getInstance("");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Each char is narrowed to one byte by keeping its low 8 bits, so characters above U+00FF
        // are not encoded as UTF-8.
        char[] ch = str.toCharArray();
        byte[] buffer = new byte[ch.length];
        for (int i = 0; i < ch.length; i++) {
            buffer[i] = (byte) ch[i];
        }

        byte[] b = mdInst.digest(buffer);

        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking removes sign extension, and the added leading zero keeps every byte at two
            // lowercase hex digits, e.g. 0x0A becomes "0a" rather than "a". The result is
            // therefore twice the digest length.
            int v = b[i] & 0xFF;
            if (v < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(v));
        }

        return hexString.toString();
    }

    public static String formatPhoneNum(String phoneNum, int countryCode) {
        // Non-positive country codes fall back to 86, e.g. (0, "13800000000") gives
        // "86-13800000000".
        if (countryCode <= 0) {
            countryCode = 86;
        }
        Logger.d("CommonUtil", "formatPhoneNum,countryCode=" + countryCode + ",phone=" + phoneNum);
        return new StringBuilder().append(countryCode).append("-").append(phoneNum).toString();
    }

    public static String getAppVersion(Context context) {
        String packageName = context.getPackageName();
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo = null;
        // Stays empty when the package lookup throws NameNotFoundException or returns null.
        String version = "";
        try {
            packageInfo = PackageUtils.getPackageInfo(manager, packageName, 0);
            if (packageInfo != null) {
                version = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Synchronized on the class. Returns the string for the app's label resource, or null if
     * either the package lookup or the resource read throws.
     */
    public static synchronized String getAppName(Context context) {
        PackageInfo pkgInfo;
        try {
            pkgInfo = PackageUtils.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
            int id = pkgInfo.applicationInfo.labelRes;
            return context.getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized on the class; any failure in the lookup yields 0.
     */
    public static synchronized int getVersionCode(Context context) {
        try {
            PackageInfo info = PackageUtils.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取当前的网络状态
     */
    public static String getNetworkType(Context context) {
        String networkType = DeviceInfoCollector.getNetworkType(context);
        if (networkType.contains("")) {
            networkType = networkType.replace("", "");
        }

        return networkType;
    }

    public static HashMap<String, String> getDeviceInfoFromPlus(Context context) {
        // A null context logs an error and returns null without building or touching the cache.
        if (context == null) {
            Logger.e("CommonUtil", "[getDeviceInfoFromPlus] [context is null]");
            return null;
        }

        // Rebuilt when absent or holding fewer than 16 entries. This block writes 15 distinct keys
        // and the two puts below add two more, so after one full call the size check skips the
        // collector on later calls.
        if (deviceInfoCache == null || deviceInfoCache.size() < 16) {
            DeviceInfo2 deviceInfo = DeviceInfoCollector.getDeviceInfo(context);
            deviceInfoCache = new LinkedHashMap<String, String>();
            deviceInfoCache.put("device_terminal_type", "mobile");
            deviceInfoCache.put("device_os_name", deviceInfo.getOsName());
            deviceInfoCache.put("device_os_version", deviceInfo.getOsVersion());
            deviceInfoCache.put("device_s_code", deviceInfo.getImsi());
            deviceInfoCache.put("device_login_app_name", deviceInfo.getUserAgent());
            deviceInfoCache.put("device_login_app_version", deviceInfo.getWifiMac());
            // Brand and model are joined with '+', for example "brand+model".
            deviceInfoCache.put("device_login_dev_type", deviceInfo.getBrand() + "+" + deviceInfo.getModel());
            deviceInfoCache.put("device_country", deviceInfo.getSerialNo());
            deviceInfoCache.put("device_language", deviceInfo.getUuid());
            deviceInfoCache.put("device_resolution", deviceInfo.getCarrier());
            // Three collector values are joined with '#' in this order: cpu, create time, install
            // time.
            deviceInfoCache.put("device_cpu_ram_rom", deviceInfo.getCpu() + "#" + String.valueOf(deviceInfo.getCreateTime()) + "#" + String.valueOf(deviceInfo.getInstallTime()));
            deviceInfoCache.put("device_iccid", deviceInfo.getIccid());
            deviceInfoCache.put("device_network", getNetworkType(context));
            deviceInfoCache.put("device_udid", Tracker.getDeviceId());
            deviceInfoCache.put(KEY_UNION_ID, deviceInfo.getSoftId());
        }

        // These two entries are written on every call, so they refresh even when the cached
        // collector values are reused.
        deviceInfoCache.put("", Tracker.getQ36Token());
        deviceInfoCache.put("device_e_code", MobileUtil.getImei(context));
        return deviceInfoCache;
    }

    public static boolean checkWritePermission(Context context) {
        boolean result = false;
        // Checks through the application context and is true only when the permission is granted
        // to the caller or to this app.
        result = (context.getApplicationContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);
        return result;
    }

    public static void setWebContentsDebugging() {
        // Enabling WebView contents debugging needs API 19 or later, so older devices skip the
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4 <API 19>
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    public static Bitmap getBitmapFromUri(final Context context, final Uri uri) {
        // Any exception while resolving or decoding the image is logged and yields null.
        try {
            ContentResolver cr = context.getContentResolver();
            ImageDecoder.Source source = ImageDecoder.createSource(cr, uri);
            return ImageDecoder.decodeBitmap(source);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same "key=value&..." joining as getParamsMD5, in HashMap iteration order, but
     * without the app key or the digest.
     */
    public static String mapToStr(HashMap<String, String> hashMap) {
        StringBuilder params = new StringBuilder();
        Set<String> keys = hashMap.keySet();
        ArrayList<String> keySet = new ArrayList<String>(keys);
        int size = keySet.size();

        for (int i = 0; i < size; i++) {
            String key = keySet.get(i);
            String value = hashMap.get(key);
            params.append("&" + key + "=" + value);
        }

        params.deleteCharAt(0);
        return params.toString();
    }

    public static JSONObject convertMapToJson(HashMap<String, String> map) {
        JSONObject object = new JSONObject();
        try {
            // If a put throws, the loop stops and the object is returned with the entries added so
            // far.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static HashMap<String, String> convertJsonToMap(JSONObject json) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            // If reading a key or value throws, the map is returned with the pairs read before the
            // failure.
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = json.getString(key);
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static boolean checkPassportServiceConfig(Context context) {
        try {
            // True only when PassportService is declared in this app's manifest; otherwise the
            // lookup throws NameNotFoundException and the method returns false.
            ComponentName componentName = new ComponentName(context, PassportService.class);
            PackageManager pm = context.getPackageManager();
            pm.getServiceInfo(componentName, PackageManager.MATCH_DEFAULT_ONLY);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getUninstallProviderNote(Context context, final LoginManagerFactory.ProviderType provideType) {
        // Maps each listed provider to its localized not-installed message from resources; any
        // other provider type falls through to the empty result.
        switch (provideType) {
            case QQ:
                return ResourceUtil.getString(context, "passport_error_qq_not_install");

            case WECHAT:
                return ResourceUtil.getString(context, "passport_error_weixin_not_install");

            case WEIBO:
                return ResourceUtil.getString(context, "passport_error_weibo_not_install");

            case FACEBOOK:
                return ResourceUtil.getString(context, "passport_error_facebook_not_install");

            case ALIPAY:
                return ResourceUtil.getString(context, "passport_error_alipay_not_install");

        }
        return "";
    }

    /*
     * 抽取 ProviderType 是否安装成功
     */
    public static boolean isProvideTypeInstall(Activity activity, LoginManagerFactory.ProviderType providerType) {
        // Starts true, so a provider whose manager does not implement IOtherSettingManager counts
        // as installed; only such managers are asked.
        boolean result = true;
        LoginManagerFactory factory = LoginManagerFactory.getInstance(activity);
        ILoginManager iLoginManager = factory.createLoginManager(activity, LoginManagerFactory.userEntity, providerType);
        if (iLoginManager instanceof IOtherSettingManager) {
            result = ((IOtherSettingManager) iLoginManager).isInstalled(activity);
        }
        return result;
    }

    public static boolean isQQInstalled(Context context) {
        // True as soon as any one of the three package checks finds its app, tried in this order.
        return isInstallQQ(context) || isInstallQQTim(context) || isInstallQQLite(context);
    }

    public static boolean isInstallQQLite(Context context) {
        return isInstalledApp(context, PKG_NAME_QQ_LITE);
    }

    public static boolean isInstallQQTim(Context context) {
        return isInstalledApp(context, "");
    }

    public static boolean isInstallQQ(Context context) {
        return isInstalledApp(context, PKG_NAME_QQ);
    }

    public static boolean isInstalledApp(Context context, String pkg) {
        // Null or empty package names return false with no lookup. Any exception from the lookup,
        // such as the package being absent, leaves the result false.
        if (pkg == null || pkg.length() == 0) {
            return false;
        } else {
            boolean result = false;
            PackageManager pm = context.getPackageManager();
            try {
                PackageUtils.getPackageInfo(pm, pkg, PackageManager.GET_SIGNATURES);
                result = true;
            } catch (Exception e) {
            }

            return result;
        }
    }

}
