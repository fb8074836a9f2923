/*
 * Bundles the four string values of a token request: appId, appkey, exp and uuid. Every value is a
 * string, exp included, so any number it carries is kept as text; the constructor and setters
 * store values without checks.
 */
package com.evrovan.speech.entity;

public class TokenRequestEntity {
    public String appId;
    public String appkey;
    public String exp;
    public String uuid;

    public TokenRequestEntity(String appId, String appkey, String exp, String uuid) {
        this.appId = appId;
        this.appkey = appkey;
        this.exp = exp;
        this.uuid = uuid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getExp() {
        return exp;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
