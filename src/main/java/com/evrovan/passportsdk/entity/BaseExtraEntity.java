/*
 * Plain serializable holder for an account's uid, uniqname, access token and mobile app id, with
 * getter and setter pairs. The fields are also public, so direct access and the accessors read and
 * write the same values.
 */
package com.evrovan.passportsdk.entity;

import java.io.Serializable;

/**
 * mobileappid 扩展基本类
 */
public class BaseExtraEntity implements Serializable
{
    public String uid;
    public String uniqname;
    public String accessToken;
    public String mobileAppId;

    /**
     * No-argument constructor; all four fields stay null until set.
     */
    public BaseExtraEntity() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMobileAppId() {
        return mobileAppId;
    }

    public String getUid() {
        return uid;
    }

    public String getUniqname() {
        return uniqname;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMobileAppId(String mobileAppId) {
        this.mobileAppId = mobileAppId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUniqname(String uniqname) {
        this.uniqname = uniqname;
    }
}
