/*
 * Seven public switches, each true from construction, so every identifier stays allowed until its
 * enable method is called with false. Each setter only assigns its field. SessionFactory hands
 * this object out per business key through its DefaultStrategy. For example, new
 * DefaultConfig().enableIMEI(false).enableMAC(false) leaves oaid, imsi, androidId, cid and
 * processInfo true.
 */
package com.ixtatix.star.defaults;

/**
 * Which device identifiers the SDK may read; each setter returns the config for chaining.
 */
public class DefaultConfig {
    public boolean oaid = true;
    public boolean imei = true;
    public boolean imsi = true;
    public boolean androidId = true;
    public boolean mac = true;
    public boolean cid = true;
    public boolean processInfo = true;

    public DefaultConfig enableOAID(boolean enable) {
        oaid = enable;
        return this;
    }

    public DefaultConfig enableIMEI(boolean enable) {
        imei = enable;
        return this;
    }

    public DefaultConfig enableIMSI(boolean enable) {
        imsi = enable;
        return this;
    }

    public DefaultConfig enableAndroidId(boolean enable) {
        androidId = enable;
        return this;
    }

    public DefaultConfig enableMAC(boolean enable) {
        mac = enable;
        return this;
    }

    public DefaultConfig enableCid(boolean enable) {
        cid = enable;
        return this;
    }

    public DefaultConfig enableProcessInfo(boolean enable) {
        processInfo = enable;
        return this;
    }
}
