/* Stand-in for the Sina Weibo SDK's WBAPIFactory (not served): its log switch, and the app's share
 * through the Weibo app, which answers as not installed unless the package com.sina.weibo is. */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

public class WBAPIFactory {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    private Context context;

    public static WBAPIFactory createWBAPI(Context context) {
        WBAPIFactory api = new WBAPIFactory();
        api.context = context;
        return api;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void registerApp(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
    }

    public boolean isWBAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hands the post's text to the Weibo app; the picture stays with the caller. */
    public void shareMessage(Activity activity, String text, Bitmap image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(WEIBO_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(intent);
    }
}
