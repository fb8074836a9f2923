/*
 * A process-wide singleton over one private SharedPreferences file that holds a single udid
 * string.
 */
package com.evrovan.passportsdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the instance id the SDK made for this install when the tracker has no device id.
 */
public class UserInfoPreferences {
    private static final String PREF_NAME = "passport_user_prefs";
    private static final String KEY_UDID = "udid";

    private static UserInfoPreferences instance;

    private final SharedPreferences preferences;

    private UserInfoPreferences(Context context) {
        // Uses the application context, so the singleton never keeps the first caller's activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserInfoPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoPreferences(context);
        }
        return instance;
    }

    public String getUdId() {
        // Null until writeUdId has been called.
        return preferences.getString(KEY_UDID, null);
    }

    public void writeUdId(String udId) {
        // apply updates the in-memory value at once, so getUdId sees it immediately, and writes to
        // disk in the background.
        preferences.edit().putString(KEY_UDID, udId).apply();
    }
}
