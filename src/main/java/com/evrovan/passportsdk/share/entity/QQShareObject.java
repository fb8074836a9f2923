package com.evrovan.passportsdk.share.entity;

import android.app.Activity;

/**
 * A link with title, summary and picture, shared to QQ from activity.
 */
public class QQShareObject extends BaseShareObject {
    public Activity activity;
    public String title;
    public String summary;
    public String targetUrl;
    public String imageUrl;
}
