package com.evrovan.passportsdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The profile of the logged-in passport user (userid, uniqname, avatar ...), as the server
 * returned it at login.
 */
public class UserInfoManager {
    private static final String PREF_NAME = "passport_user_info";
    private static final String KEY_USER_INFO = "user_info";

    private static UserInfoManager instance;

    private SharedPreferences preferences;

    /**
     * The store of the context given last.
     */
    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        instance.preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return instance;
    }

    /**
     * merge false replaces the stored profile; true adds the given keys to it.
     */
    public void writeUserInfo(JSONObject userInfo, boolean merge) {
        JSONObject stored = merge ? getUserInfo() : null;
        if (stored == null) {
            stored = new JSONObject();
        }
        try {
            for (Iterator<String> keys = userInfo.keys(); keys.hasNext(); ) {
                String key = keys.next();
                stored.put(key, userInfo.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        preferences.edit().putString(KEY_USER_INFO, stored.toString()).apply();
    }

    /**
     * Null when no user is logged in.
     */
    public JSONObject getUserInfo() {
        String text = preferences.getString(KEY_USER_INFO, null);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public void clearUserInfo() {
        preferences.edit().remove(KEY_USER_INFO).apply();
    }
}
