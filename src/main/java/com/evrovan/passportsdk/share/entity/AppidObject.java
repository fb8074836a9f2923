package com.evrovan.passportsdk.share.entity;

/**
 * The app's id with a share provider, with the redirect address and scope some providers need.
 */
public class AppidObject {
    public String appid;
    public String redirectUrl;
    public String scope;
}
