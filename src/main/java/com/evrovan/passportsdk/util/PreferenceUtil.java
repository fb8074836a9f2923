/*
 * Stores the login state in one private SharedPreferences file. Setters write keys with apply,
 * getters return null for a missing key, and clearUserinfo removes the user keys together.
 */
package com.evrovan.passportsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences: the passport sgid of the logged-in user, the raw login result and the
 * provider it came from.
 */
public class PreferenceUtil {
    public static final String PREF_NAME = "passport_sdk";
    public static final String KEY_SGID = "sgid";
    public static final String KEY_USERINFO = "userinfo";
    public static final String KEY_PROVIDER = "provider";
    public static final String KEY_THIRD_OPEN_ID = "third_open_id";
    public static final String KEY_LOGIN_TYPE = "login_type";

    public static SharedPreferences getPreferences(Context context) {
        // Uses the application context, so any Context reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setSgid(Context context, String sgid) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after sees the new value.
        getPreferences(context).edit().putString(KEY_SGID, sgid).apply();
    }

    public static String getSgid(Context context) {
        // null until setSgid has stored a value, and again after clearUserinfo.
        return getPreferences(context).getString(KEY_SGID, null);
    }

    public static void setUserinfo(Context context, String userinfo, String provider) {
        // Userinfo and provider go in one edit, so they are saved together.
        getPreferences(context).edit().putString(KEY_USERINFO, userinfo).putString(KEY_PROVIDER, provider).apply();
    }

    public static String getUserinfo(Context context) {
        return getPreferences(context).getString(KEY_USERINFO, null);
    }

    public static void setThirdPartOpenId(Context context, String openId) {
        getPreferences(context).edit().putString(KEY_THIRD_OPEN_ID, openId).apply();
    }

    public static void setLoginType(Context context, String type) {
        getPreferences(context).edit().putString(KEY_LOGIN_TYPE, type).apply();
    }

    public static String getLoginType(Context context) {
        return getPreferences(context).getString(KEY_LOGIN_TYPE, null);
    }

    /**
     * Forgets the logged-in user. The login type stays, so the next login page can offer it again.
     */
    public static void clearUserinfo(Context context) {
        // All four removals are applied in a single edit.
        getPreferences(context).edit().remove(KEY_SGID).remove(KEY_USERINFO).remove(KEY_PROVIDER)
                .remove(KEY_THIRD_OPEN_ID).apply();
    }
}
