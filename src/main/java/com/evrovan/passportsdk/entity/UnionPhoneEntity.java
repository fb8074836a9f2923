/*
 * Stores an app id paired with a key or secret under each of the cmcc, unicom and telecom
 * prefixes, plus a second cmcc app id, a quit flag and a style number, each read and written
 * through a plain getter and setter with no checks.
 */
package com.evrovan.passportsdk.entity;

/**
 * 一键登录设置
 */
public class UnionPhoneEntity extends BaseExtraEntity {
    /**
     * The credential fields stay null until their setter runs, and a setter stores its argument as
     * given, null included.
     */
    public String cmccAppId = null;
    public String cmccAppKey = null;
    public String unicomAppId = null;
    public String unicomAppSecret = null;
    public String telecomAppId = null;
    public String telecomAppSecret = null;
    /**
     * Defaults to true; isNoPhoneScripQuit and setNoPhoneScripQuit are the only members here that
     * touch it.
     */
    public boolean noPhoneScripQuit = true;
    /**
     * Starts at 0; this class gives the number no meaning.
     */
    public int loginStyle = 0;
    //移动的其他类型
    public String cmccOtherAppId = null;

    public String getCmccAppId() {
        return cmccAppId;
    }

    public String getCmccAppKey() {
        return cmccAppKey;
    }

    /**
     * Returns the second cmcc app id, null until setCmccOtherAppId stores one.
     */
    public String getCmccOtherAppId() { return cmccOtherAppId; }

    public int getLoginStyle() {
        return loginStyle;
    }

    public String getTelecomAppId() {
        return telecomAppId;
    }

    public String getTelecomAppSecret() {
        return telecomAppSecret;
    }

    public String getUnicomAppId() {
        return unicomAppId;
    }

    public String getUnicomAppSecret() {
        return unicomAppSecret;
    }

    public boolean isNoPhoneScripQuit() {
        return noPhoneScripQuit;
    }

    public void setCmccAppId(String cmccAppId) {
        this.cmccAppId = cmccAppId;
    }

    public void setCmccAppKey(String cmccAppKey) {
        this.cmccAppKey = cmccAppKey;
    }

    public void setCmccOtherAppId(String cmccOtherAppId) { this.cmccOtherAppId = cmccOtherAppId;}


    public void setLoginStyle(int loginStyle) {
        this.loginStyle = loginStyle;
    }

    public void setNoPhoneScripQuit(boolean noPhoneScripQuit) {
        this.noPhoneScripQuit = noPhoneScripQuit;
    }

    public void setTelecomAppId(String telecomAppId) {
        this.telecomAppId = telecomAppId;
    }

    public void setTelecomAppSecret(String telecomAppSecret) {
        this.telecomAppSecret = telecomAppSecret;
    }

    public void setUnicomAppId(String unicomAppId) {
        this.unicomAppId = unicomAppId;
    }

    public void setUnicomAppSecret(String unicomAppSecret) {
        this.unicomAppSecret = unicomAppSecret;
    }
}
