package com.ixtatix.star.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtatix.star.info.SdkInfoManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's local store of one key: the preferences file "ixtatix_" + key. preferences stays null
 * until the SDK has a context (SdkInfo registered); reads then answer 0 or "".
 */
public class PrefsStore {
    public static final Map<String, PrefsStore> stores = new ConcurrentHashMap<>();

    public final String key;
    public SharedPreferences preferences;

    public PrefsStore(String key) {
        this.key = key;
    }

    public static PrefsStore get(String key) {
        PrefsStore store = stores.get(key);
        if (store == null) {
            store = new PrefsStore(key);
            stores.put(key, store);
        }
        if (store.preferences == null) {
            Context context = SdkInfoManager.getInstance().getContext();
            if (context != null) {
                store.preferences = context.getSharedPreferences("ixtatix_" + key, Context.MODE_PRIVATE);
            }
        }
        return store;
    }

    public long getLong(String name) {
        return preferences == null ? 0L : preferences.getLong(name, 0L);
    }

    public String getString(String name) {
        return preferences == null ? "" : preferences.getString(name, "");
    }
}
