package com.evrovan.passportsdk.share.entity;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * A web page shared to Weibo as a post: its text, the page's address and a picture.
 */
public class WeiboShareObject extends BaseShareObject {
    public Activity activity;
    public String text;
    public String webpageUrl;
    public Bitmap image;
}
