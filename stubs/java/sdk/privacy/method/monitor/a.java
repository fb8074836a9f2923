/*
 * Stand-in for the entry of the privacy compliance monitor SDK behind ComplianceInitializer (not
 * served). It keeps the report server, rules, app config and properties it is given, and the master
 * switch: until the user has agreed (a(true)) every monitored call asked about through b(api) is
 * refused, counted under its name, and does not run.
 */
package sdk.privacy.method.monitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import g.k.g.b.c.b.c;
import g.k.g.b.d.h_2;
import sdk.privacy.method.monitor.config.CacheSettings;

public class a {
    public static String reportUrl;
    public static boolean debug;
    public static final h_2 rules = new h_2();
    public static final Map<c, String> properties = new ConcurrentHashMap<>();
    public static volatile boolean agreed;
    /** Monitored calls refused before consent, by api name. */
    public static final Map<String, Integer> refused = new ConcurrentHashMap<>();

    public static void a(String url, boolean isDebug) {
        reportUrl = url;
        debug = isDebug;
    }

    public static h_2 g() {
        return rules;
    }

    public static void a(g.k.g.b.c.b.a.Config config) {
        CacheSettings.getInstance().application = config.application;
        CacheSettings.getInstance().appKey = config.appKey;
        CacheSettings.getInstance().appId = config.appId;
        CacheSettings.getInstance().config = config;
    }

    public static void a(c key, String value) {
        properties.put(key, value);
    }

    /** The master switch: true once the user has agreed to the privacy policy. */
    public static void a(boolean isAgreed) {
        agreed = isAgreed;
    }

    /** Whether the monitored call api may run now; a refused call is counted. */
    public static boolean b(String api) {
        if (agreed) {
            return true;
        }
        refused.merge(api, 1, Integer::sum);
        return false;
    }
}
