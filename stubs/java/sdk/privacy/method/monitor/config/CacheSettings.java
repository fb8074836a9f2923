/*
 * Stand-in for the privacy compliance monitor SDK's settings holder (not served): what the app
 * configured through the monitor entry.
 */
package sdk.privacy.method.monitor.config;

import android.app.Application;

public class CacheSettings {
    private static final CacheSettings instance = new CacheSettings();

    public Application application;
    public String appKey;
    public String appId;
    public Object config;

    public static CacheSettings getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public String getAppKey() {
        return appKey;
    }
}
