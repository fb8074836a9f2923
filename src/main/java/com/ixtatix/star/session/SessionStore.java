/*
 * Keeps per-key session data in that key's PrefsStore preferences: the tag string under tn and the
 * time it was saved under t_s_t. A single lock per store orders tag writes and reads. t_s_t drives
 * both the one-day expiry check and InstallChecker's new-install test.
 */
package com.ixtatix.star.session;

import android.content.SharedPreferences;

import com.ixtatix.star.executor.TaskExecutor;
import com.ixtatix.star.install.InstallChecker;
import com.ixtatix.star.prefs.PrefsStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionStore {

    public static final Map<String, SessionStore> instances = new ConcurrentHashMap<>();

    final public String key;
    final public Object lock = new Object();

    public SessionStore(String key) {
        this.key = key;
    }

    public static void saveTag(SessionStore store, String sid) {
        store.saveTagAndTime(sid);
    }

    public final void saveTagAndTime(String sid) {
        synchronized (lock) {
            // Missing preferences are skipped silently, so the tag or the time may go unsaved
            // without any error.
            SharedPreferences preferences = PrefsStore.get(key).preferences;
            if (preferences != null) {
                preferences.edit().putString("tn", sid).apply();
            }
            PrefsStore store = PrefsStore.get(key);
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences storePreferences = store.preferences;
            if (storePreferences != null) {
                storePreferences.edit().putLong("t_s_t", currentTimeMillis).apply();
            }
        }
    }


    /**
     * One store per key; the method is synchronized so that two callers never create two stores
     * for the same key.
     */
    public synchronized static SessionStore getInstance(String key) {
        SessionStore instance = instances.get(key);
        if (instance == null) {
            instance = new SessionStore(key);
            instances.put(key, instance);
        }
        return instance;
    }

    public final void reportTagAsync(final String sid) {
        // Runs a SessionTagTask for this store on the shared TaskExecutor, so the caller does not
        // wait for it.
        TaskExecutor.getInstance().execute(new SessionTagTask(this, sid));
    }

    public final String getTag() {
        synchronized (lock) {
            return PrefsStore.get(this.key).getString("tn");
        }
    }

    public boolean isNewInstall() {
        return InstallChecker.getInstance(key).isNewInstall();
    }

    public boolean isTimeExpired() {
        SharedPreferences preferences = PrefsStore.get(key).preferences;
        long lastSessionFirstLaunchTime;
        if (preferences == null) {
            lastSessionFirstLaunchTime = 0L;
        } else {
            lastSessionFirstLaunchTime = preferences.getLong("t_s_t", 0L);
        }
        // t_s_t = 0 时强制刷新
        if (lastSessionFirstLaunchTime == 0) {
            return true;
        }

        long diff = System.currentTimeMillis() - lastSessionFirstLaunchTime;
        // Expires at one day, 86,400,000 ms: a session saved 86,340,000 ms ago is still valid. A
        // clock set back gives a negative difference and so false.
        return diff >= 24 * 60 * 60 * 1000; // 一天过去了
    }
}
