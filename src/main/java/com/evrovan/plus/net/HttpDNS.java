/*
 * Rewrites request URLs so their host name is replaced by an IP address looked up over HTTP, with
 * a per-host cache. resolveUrl splits the URL and calls resolveHost. resolveHost checks the cache
 * or calls fetchIp, which needs the resolver server's own IP from refreshIp before asking it about
 * the host. A failed lookup calls suspendIp, which clears the server IP and blocks fetching for
 * one hour; during that time URLs keep their host name. init must run before resolveUrl, and
 * connectivity broadcasts empty the host cache.
 */
package com.evrovan.plus.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import analytics.core.SdkConfig;
import app.stats.net.HttpClient;
import sdk.lib.core.net.model.DomainResponse;
import app.support.PreferenceHelper;

import app.config.ServerConfig;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDNS extends BroadcastReceiver {
    static final String KEY_BE_RESUME_TIME = "httpdns_be_resume_time";
    static final String KEY_BE_IP = "httpdns_be_ip";
    static final String BE_IP_SIGN_HOST = "http://r.nimbuskit.example/";
    /**
     * One hour in milliseconds, used both as the lifetime of a cached host IP and as the length of
     * a suspension.
     */
    static final long CACHE_TIMEOUT = 1 * 60 * 60 * 1000;

    public static HttpDNS instance;
    public static boolean ipResolveEnabled;
    /**
     * Epoch milliseconds before which resolveHost does not fetch; it is static, so it is shared by
     * every caller.
     */
    public static volatile long resumeTime;

    public HttpClient httpClient;
    public volatile String ip;
    public Context context;

    public Map<String, String> hostIpCache;
    public Map<String, Long> hostExpireTimes;

    /** Sets up the resolver, with the statistics' HTTP client, and registers it for network changes. */
    public static synchronized void init(Context context) {
        HttpDNS dns = new HttpDNS();
        dns.context = context.getApplicationContext();
        dns.httpClient = new HttpClient(dns.context);
        dns.hostIpCache = new ConcurrentHashMap<>();
        dns.hostExpireTimes = new ConcurrentHashMap<>();
        dns.context.registerReceiver(dns, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        instance = dns;
    }

    public static String[] resolveUrl(String url) {
        if (!SdkConfig.isHttpDnsEnabled()) {
            return null;
        }

        if (instance == null) {
            throw new RuntimeException("NimbusKit not initialized yet");
        }
        String[] urlParts = instance.splitUrl(url);
        String host = urlParts[1];
        if (host == null) {
            throw new RuntimeException("invalid url: " + url);
        }

        if (!ipResolveEnabled) {
            return new String[]{url, host};
        }

        String ip = instance.resolveHost(host);
        url = urlParts[0] + ip + urlParts[2];

        return new String[]{url, host};
    }

    public final void suspendIp() {
        resumeTime = System.currentTimeMillis() + CACHE_TIMEOUT;

        PreferenceHelper.saveLong(context, KEY_BE_RESUME_TIME, resumeTime);

        ip = null;
        PreferenceHelper.removeKey(context, KEY_BE_IP);
    }

    public final boolean refreshIp() {
        // Reloads the suspension time and the stored server IP from preferences, so a valid stored
        // IP avoids a network request.
        resumeTime = PreferenceHelper.getLong(this.context, KEY_BE_RESUME_TIME, 0L);

        ip = PreferenceHelper.getString(this.context, KEY_BE_IP, null);
        if (isIpAddress(ip)) {
            return true;
        }

        byte[] data = httpClient.request(ServerConfig.server(BE_IP_SIGN_HOST), null, null, "GET", false, false);
        String ip = data != null ? new String(data).trim() : null;

        if (isIpAddress(ip)) {
            this.ip = ip;
            PreferenceHelper.saveString(this.context, KEY_BE_IP, ip);
        } else {
            suspendIp();
        }

        // True only when a valid IP was obtained, because suspendIp sets ip to null on failure.
        return this.ip != null;
    }

    /**
     * fetch ip for host from the resolver server
     */
    public final String fetchIp(String host) {
        // Double-checked locking on the volatile field lets only one thread refresh the server IP
        // while the others wait and reuse it.
        if (this.ip == null) {
            synchronized (this) {
                if (this.ip == null) {
                    if (!refreshIp()) {
                        return null;
                    }
                }
            }
        }

        String url = ServerConfig.server("http://" + this.ip + "/domain/" + host);
        DomainResponse response = httpClient.requestForObject(url, null, null, DomainResponse.class, "GET", false, false);

        String hostIp = null;
        // A missing response suspends lookups, but an empty IP list only yields null.
        if (response == null) {
            suspendIp();
        } else if (response.ips != null && response.ips.size() > 0) {
            // Picks one of the returned addresses at random, seeded with the current time.
            hostIp = response.ips.get(
                    new Random(System.currentTimeMillis()).nextInt(response.ips.size()))
                    .toString();
        }

        return hostIp;
    }

    /**
     * split url by '/', '?', ':'
     */
    public final String[] splitUrl(String url) {
        String domain = "http://";
        int protoIndex = url.indexOf("://");
        if (protoIndex > 0) {
            int hostStartIndex = protoIndex + "://".length();
            domain = url.substring(0, hostStartIndex);
            url = url.substring(hostStartIndex);
        }

        String host = url.split("[/?:]", 2)[0];
        int i = Math.min(host.length(), url.length());

        return new String[]{domain, host, url.substring(i)};
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Drops the cached addresses so that lookups after a network change fetch them again.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            hostIpCache.clear();
            hostExpireTimes.clear();
        }
    }

    public final boolean isIpAddress(String ip) {
        return ip != null && ip.matches("([0-9]{1,3}\\.){3}[0-9]{1,3}");
    }

    public final String resolveHost(String host) {
        long now = System.currentTimeMillis();

        String ip = hostIpCache.get(host);
        Long expire = hostExpireTimes.get(host);
        // An expired entry is removed from both maps so it is fetched again below.
        if (expire != null && now > expire) {
            ip = null;
            hostExpireTimes.remove(host);
            hostIpCache.remove(host);
        }

        if (ip == null) {
            if (now > resumeTime) {
                ip = fetchIp(host);
            }

            // A failed or non-IP result falls back to the host name and is not cached, so the next
            // call tries again.
            if (ip == null || !isIpAddress(ip)) {
                ip = host;
            } else {
                hostIpCache.put(host, ip);
                hostExpireTimes.put(host, now + CACHE_TIMEOUT);
            }
        }

        return ip;
    }
}
