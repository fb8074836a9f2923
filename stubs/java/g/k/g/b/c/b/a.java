/*
 * Stand-in for the privacy compliance monitor SDK's configuration builder (not served; the names
 * are the ones the calling code uses): app id and key, the application, how to ask whether the app
 * is in the foreground, and the log.
 */
package g.k.g.b.c.b;

import android.app.Application;

import g.k.g.c.a.j_2;

public class a {
    public interface ForegroundQuery {
        boolean isForeground();
    }

    public static class Config {
        public String appId;
        public String appKey;
        public Application application;
        public ForegroundQuery foregroundQuery;
        public j_2 logger;
    }

    private final Config config = new Config();

    public a(String appId, String appKey, Application application) {
        config.appId = appId;
        config.appKey = appKey;
        config.application = application;
    }

    public a a(ForegroundQuery query) {
        config.foregroundQuery = query;
        return this;
    }

    public a a(j_2 logger) {
        config.logger = logger;
        return this;
    }

    public Config a() {
        return config;
    }
}
