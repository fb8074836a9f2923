/* Stand-in for Huawei HMS's AuthAccount (not served): the signed-in Huawei account. */
package com.huawei.hms.support.account.result;

import android.net.Uri;

/**
 * Public writable fields; HMS fills the account from sign-in and exposes it through getters only.
 */
public class AuthAccount {
    public String uid;
    public String openId;
    public String accessToken;
    public String unionId;
    public String displayName;
    public Uri avatarUri;
    public int status;
    public int gender;
    public String serviceCountryCode;
    public String countryCode;

    public String getUid() { return uid; }
    public String getOpenId() { return openId; }
    public String getAccessToken() { return accessToken; }
    public String getUnionId() { return unionId; }
    public String getDisplayName() { return displayName; }
    public Uri getAvatarUri() { return avatarUri; }
    public int getStatus() { return status; }
    public int getGender() { return gender; }
    public String getServiceCountryCode() { return serviceCountryCode; }
    public String getCountryCode() { return countryCode; }
}
