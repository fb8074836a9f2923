/*
 * Stand-in for the Tencent Qimei SDK's entry (not served). The device-id service cannot be had, so
 * no ids are ever issued: getAlsara() answers null and the listener is not called.
 */
package com.tencent.sogou.qimei.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per app key, made on first request; init only keeps the context and returns true,
 * and the Strategy switches are stored but nothing here reads them.
 */
public class QimeiSDK {
    private static final Map<String, QimeiSDK> instances = new ConcurrentHashMap<>();

    public final Strategy strategy = new Strategy();
    public String appVersion;
    public String sdkName;
    public Context context;

    public static QimeiSDK getInstance(String appKey) {
        return instances.computeIfAbsent(appKey, k -> new QimeiSDK());
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public QimeiSDK setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public QimeiSDK setSdkName(String sdkName) {
        this.sdkName = sdkName;
        return this;
    }

    public boolean init(Context context) {
        this.context = context;
        return true;
    }

    public Qimei getAlsara() {
        return null;
    }

    public void getAlsara(IAsyncQimeiListener listener) {
    }

    /** Which identifiers the SDK may read. */
    public static class Strategy {
        public boolean androidId, cid, imei, imsi, mac, processInfo, buildModel, oaid;

        public Strategy enableAndroidId(boolean b) { androidId = b; return this; }
        public Strategy enableCid(boolean b) { cid = b; return this; }
        public Strategy enableIMEI(boolean b) { imei = b; return this; }
        public Strategy enableIMSI(boolean b) { imsi = b; return this; }
        public Strategy enableMAC(boolean b) { mac = b; return this; }
        public Strategy enableProcessInfo(boolean b) { processInfo = b; return this; }
        public Strategy enableBuildModel(boolean b) { buildModel = b; return this; }
        public Strategy enableOAID(boolean b) { oaid = b; return this; }
    }
}
