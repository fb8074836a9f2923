/*
 * Caches one Session per business key in a concurrent map and returns it as the IEvroniaSDK view.
 * init registers a SdkInfo carrying the application context, then reads the key's SessionStore. It
 * either saves a fresh random tag or, when the stored tag's time has expired, passes that tag to
 * reportTagAsync. getToken and isEvroniaValid read the same stored tag back. getStrategy gives
 * each key its own DefaultConfig in place of the registry's shared default.
 */
package com.ixtatix.star.session;

import android.content.Context;
import android.text.TextUtils;

import com.ixtatix.star.defaults.DefaultConfig;
import com.ixtatix.star.defaults.DefaultStrategy;
import com.ixtatix.star.info.SdkInfo;
import com.ixtatix.star.registry.DependencyRegistry;
import com.ixtatix.star.sdk.IEvroniaSDK;
import com.ixtatix.star.strategy.Strategy;
import com.ixtatix.star.strategy.StrategyRegistry;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One session per business key. A session's install tag ("tn" in the key's PrefsStore) is made once
 * and kept until the store is cleared or the package is installed anew; the evronia ids are issued
 * for it: evronia36 is the name-based UUID of the tag, evronia16 its first 16 hex digits.
 */
public class SessionFactory {
    public static final Map<String, Session> sessions = new ConcurrentHashMap<>();

    public static IEvroniaSDK getSession(String bizKey) {
        // A null bizKey is treated as the empty key, so getSession(null) and getSession("") return
        // the same cached session.
        String key = bizKey == null ? "" : bizKey;
        Session session = sessions.get(key);
        if (session == null) {
            session = new Session(key);
            sessions.put(key, session);
        }
        return session;
    }

    public static class Session implements IEvroniaSDK {
        public final String key;

        public Session(String key) {
            this.key = key;
        }

        @Override
        public DefaultConfig getStrategy() {
            Strategy strategy = StrategyRegistry.getStrategy(key);
            // The registry's shared default is swapped for a fresh DefaultStrategy registered
            // under this key, so changing the returned config does not touch the shared default.
            if (strategy == StrategyRegistry.defaultStrategy) {
                strategy = new DefaultStrategy();
                StrategyRegistry.registerStrategy(key, (DefaultStrategy) strategy);
            }
            // The cast expects a DefaultStrategy; a strategy of another class registered for this
            // key makes it throw ClassCastException.
            return ((DefaultStrategy) strategy).config;
        }

        @Override
        public boolean init(Context context) {
            // The application context is preferred so the registered SdkInfo does not keep an
            // Activity alive; the given context is the fallback when none is returned.
            final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // SdkInfo is registered before SessionStore is opened below, since a store opened
            // without a context has no preferences and reads back empty values.
            DependencyRegistry.getInstance().register("SdkInfo", new SdkInfo() {
                @Override
                public Context getContext() {
                    return app;
                }

                @Override
                public String getSdkVersion() {
                    return "1.0";
                }
            });
            SessionStore store = SessionStore.getInstance(key);
            String tag = store.getTag();
            // On a first run the tag is empty, so a random UUID tag is saved at once on this
            // thread. An existing tag is kept and is only reported in the background when its time
            // has expired; otherwise nothing happens.
            if (TextUtils.isEmpty(tag) || store.isNewInstall()) {
                SessionStore.saveTag(store, UUID.randomUUID().toString());
            } else if (store.isTimeExpired()) {
                store.reportTagAsync(tag);
            }
            return true;
        }

        @Override
        public String getToken() {
            try {
                // Builds {"appKey":key,"tn":tag}; any failure while building it gives an empty
                // token.
                return new JSONObject().put("appKey", key).put("tn", SessionStore.getInstance(key).getTag()).toString();
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public boolean isEvroniaValid(String evronia16, String evronia36) {
            String tag = SessionStore.getInstance(key).getTag();
            // Without a stored tag no pair can match.
            if (TextUtils.isEmpty(tag)) {
                return false;
            }
            // The name-based UUID of the tag's UTF-8 bytes, in the lowercase 8-4-4-4-12 form. Its
            // first three groups with dashes removed, "aaaaaaaa-bbbb-cccc-…" giving
            // "aaaaaaaabbbbcccc", are the expected evronia16. Comparison is case-sensitive, and a
            // null argument simply fails equals.
            String expected = UUID.nameUUIDFromBytes(tag.getBytes(StandardCharsets.UTF_8)).toString();
            return expected.equals(evronia36) && expected.replace("-", "").substring(0, 16).equals(evronia16);
        }
    }
}
