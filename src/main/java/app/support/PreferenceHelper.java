/*
 * Persists string and long values in one private SharedPreferences file, opened lazily and shared
 * through a static field. It stores three identifiers, userId, sgId and id5, in encrypted form.
 * Setters pass values through encrypt, which tags ciphertext with a fixed prefix. Getters pass
 * stored text through decrypt, which decodes only values carrying that prefix. Every write uses
 * commit, so it reaches storage before the call returns.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.crypto.CipherStrings;

public class PreferenceHelper {

    public static SharedPreferences prefs;
    private static final String TAG = "PreferenceHelper";
    private static final String ENCRYPT_KEY_HEAD = "ENCRYPT_";

    /**
     * Synchronized so concurrent first callers open the file once. Later calls reuse the cached
     * instance and ignore the context passed in.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = openPrefs(context, "SOGOUPLUS_CONFIG");
        }
        return prefs;
    }

    public static SharedPreferences openPrefs(Context context, String filename) {
        return context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void saveLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void removeKey(Context context, String key) {
        getPrefs(context).edit().remove(key).commit();
    }

    public static boolean setUserId(Context context, String userId) {
        // A null context returns false without writing, while the matching getters return an empty
        // string.
        if (context == null) {
            return false;
        }
        saveString(context, "userId", encrypt(userId));
        return true;
    }

    public static String getUserId(Context context) {
        if (context == null) {
            return "";
        }
        // A missing key yields the empty default, which decrypt passes straight back.
        return decrypt(getString(context, "userId", ""));
    }

    public static boolean removeUserId(Context context) {
        if (context == null) {
            return false;
        }
        removeKey(context, "userId");
        return true;
    }

    /**
     * 加密保存 sgId
     */
    public static boolean setSgId(Context context, String sgId) {
        if (context == null) {
            return false;
        }
        saveString(context, "sgId", encrypt(sgId));
        return true;
    }

    /**
     * 获取解密后的 sgId
     */
    public static String getSgId(Context context) {
        if (context == null) {
            return "";
        }
        return decrypt(getString(context, "sgId", ""));
    }

    public static boolean removeSgId(Context context) {
        if (context == null) {
            return false;
        }
        removeKey(context, "sgId");
        return true;
    }

    /**
     * 获取解密后的 id5
     */
    public static String getId5(Context context) {
        if (context == null) {
            return "";
        }
        return decrypt(getString(context, "id5", ""));
    }

    public static boolean setId5(Context context, String id5) {
        if (context == null) {
            return false;
        }
        saveString(context, "id5", encrypt(id5));
        return true;
    }

    public static String decrypt(String s) {
        LogUtils.logDebug(TAG, "plus decrypt,s=" + s);
        if (!TextUtils.isEmpty(s)) {
            if (s.startsWith(ENCRYPT_KEY_HEAD)) {
                // The prefix is exactly MIN_ENCRYPT_LEN (8) characters, so substring(8) strips it:
                // "ENCRYPT_xyz" decrypts "xyz". An empty decryption result leaves the input,
                // prefix included, as the return value.
                String decryptStr = CipherStrings.decrypt(s.substring(MIN_ENCRYPT_LEN));
                LogUtils.logDebug(TAG, "plus decrypt,result=" + decryptStr);
                if (!TextUtils.isEmpty(decryptStr)) {
                    s = decryptStr;
                }
            }
        }
        // Strings without the prefix, including empty ones, come back unchanged.
        return s;
    }

    public static String encrypt(String s) {
        LogUtils.logDebug(TAG, "plus encrypt,s=" + s);
        String encryptStr = CipherStrings.encrypt(s);
        if (!TextUtils.isEmpty(encryptStr)) {
            // If encryption returns empty, the plain value is stored without the prefix, and
            // decrypt will later return it as it is.
            s = ENCRYPT_KEY_HEAD + encryptStr;
        }
        return s;
    }

    /**
     * Must equal the length of ENCRYPT_KEY_HEAD; changing either one alone breaks decrypt.
     */
    private static final int MIN_ENCRYPT_LEN = 8;
}
