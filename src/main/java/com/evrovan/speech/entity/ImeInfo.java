/*
 * Groups details about the input method and its host app: a version string, the host app name, two
 * int type codes, fr, passportid and userKey. The three constructors chain, each adding one field
 * to the one before. Any field a shorter constructor leaves out stays null until its setter is
 * called.
 */
package com.evrovan.speech.entity;

public class ImeInfo {
    public String imeVersion;
    public String hostAppName;
    public int hostAppInputType;
    public int hostAppActionType;
    public String fr;
    public String passportid;
    public String userKey;

    /**
     * The base form sets five fields; passportid and userKey stay null.
     */
    public ImeInfo(String imeVersion, String hostAppName, int hostAppInputType,
                   int hostAppActionType, String fr) {
        this.imeVersion = imeVersion;
        this.hostAppName = hostAppName;
        this.hostAppInputType = hostAppInputType;
        this.hostAppActionType = hostAppActionType;
        this.fr = fr;
    }

    /**
     * Passes the first five values to the base constructor, then sets passportid and leaves
     * userKey null.
     */
    public ImeInfo(String imeVersion, String hostAppName, int hostAppInputType,
                   int hostAppActionType, String fr, String passportid) {
        this(imeVersion, hostAppName, hostAppInputType, hostAppActionType, fr);
        this.passportid = passportid;
    }

    /**
     * Delegates to the six-argument form, so all seven fields end up set.
     */
    public ImeInfo(String imeVersion, String hostAppName, int hostAppInputType,
                   int hostAppActionType, String fr, String passportid, String userKey) {
        this(imeVersion, hostAppName, hostAppInputType, hostAppActionType, fr, passportid);
        this.userKey = userKey;
    }

    public String getFr() {
        return fr;
    }

    public int getHostAppActionType() {
        return hostAppActionType;
    }

    public int getHostAppInputType() {
        return hostAppInputType;
    }

    public String getHostAppName() {
        return hostAppName;
    }

    public String getImeVersion() {
        return imeVersion;
    }

    public String getPassportid() {
        return passportid;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public void setHostAppActionType(int hostAppActionType) {
        this.hostAppActionType = hostAppActionType;
    }

    public void setHostAppInputType(int hostAppInputType) {
        this.hostAppInputType = hostAppInputType;
    }

    public void setHostAppName(String hostAppName) {
        this.hostAppName = hostAppName;
    }

    public void setImeVersion(String imeVersion) {
        this.imeVersion = imeVersion;
    }

    public void setPassportid(String passportid) {
        this.passportid = passportid;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
