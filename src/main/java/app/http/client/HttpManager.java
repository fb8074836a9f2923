/*
 * Holds process-wide request defaults that HttpClient reads when building requests: default
 * headers, user-agent parts and extra query parameters. The collections are concurrent skip-list
 * types, so they can change from any thread while requests are built. They are returned as the
 * fields themselves, so callers see later changes.
 */
package app.http.client;

import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.provider.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * OkHttp manager
 */

public class HttpManager {
    @SuppressWarnings("ConstantConditions")
    public static volatile HttpManager instance = null;
    public final ConcurrentSkipListMap<String, String> defaultHeaders = new ConcurrentSkipListMap<>();
    public final ConcurrentSkipListSet<String> userAgentParts = new ConcurrentSkipListSet<>();
    // appended to the url query of requests
    public final ConcurrentSkipListMap<String, String> extraParams = new ConcurrentSkipListMap<>();


    public HttpManager() {
        defaultHeaders.put("Accept", "*/*");
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            // Locks the same HttpClient.class monitor that HttpClient.getInstance uses.
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }


    @AnyThread
    public void addExtraParam(@NonNull String key, @NonNull String value) {
        extraParams.put(key, value);
    }

    @AnyThread
    @Nullable
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    @NonNull
    public String getUserAgent() {
        return StringUtils.join("; ", userAgentParts);
    }

    @NonNull
    public Map<String, String> getDefaultHeaders() {
        return defaultHeaders;
    }

    /**
     * Each added part rebuilds the User-Agent header. The set sorts the parts and drops
     * duplicates, so adding b and then a gives OkHttpManager; a; b.
     */
    public void addUserAgentPart(@NonNull String part) {
        userAgentParts.add(part);
        defaultHeaders.put("User-Agent", "OkHttpManager; " + getUserAgent());
    }

}
