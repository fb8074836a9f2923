/*
 * Stand-in for Tencent Beacon's BeaconReport (not served): each report is posted as JSON (app key,
 * channel, version, device ids, event code and fields) to the statistics host, which the stand-in
 * server records. Events before start() are refused.
 */
package com.tencent.beacon.event.open;

import android.content.Context;

import app.config.ServerConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Posts each event in report() on the caller's thread and waits for the reply; errorCode is 0 for
 * HTTP 200, 1 before start(), otherwise the HTTP status, or 2 on any exception.
 */
public class BeaconReport {
    private static final BeaconReport instance = new BeaconReport();
    private static final AtomicLong ids = new AtomicLong();

    public String appKey;
    public String appVersion;
    public String channelID;
    public String q16;
    public String q36;
    public boolean logAble;
    public boolean strictMode;
    public boolean collectPersonalInfo;

    public static BeaconReport getInstance() {
        return instance;
    }

    public void setLogAble(boolean logAble) {
        this.logAble = logAble;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setCollectPersonalInfo(boolean collect) {
        this.collectPersonalInfo = collect;
    }

    public void setEvronia(String q16, String q36) {
        this.q16 = q16;
        this.q36 = q36;
    }

    /**
     * The context and config are ignored; only the key is kept.
     */
    public void start(Context context, String appKey, BeaconConfig config) {
        this.appKey = appKey;
    }

    public EventResult report(BeaconEvent event) {
        long id = ids.incrementAndGet();
        if (appKey == null) {
            return new EventResult(id, 1, "not started");
        }
        try {
            JSONObject body = new JSONObject()
                    .put("appKey", appKey).put("channel", channelID).put("appVersion", appVersion)
                    .put("q16", q16).put("q36", q36)
                    .put("code", event.code).put("type", event.type.name())
                    .put("params", new JSONObject(event.params));
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    ServerConfig.server("https://otheve.beacon.example/analytics/upload")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body.toString().getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code == 200 ? new EventResult(id, 0, "") : new EventResult(id, code, "http " + code);
        } catch (Exception e) {
            return new EventResult(id, 2, String.valueOf(e));
        }
    }
}
