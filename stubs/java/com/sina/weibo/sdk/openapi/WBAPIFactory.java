/* Stand-in for the Sina Weibo SDK's WBAPIFactory (not served): only its log switch is used. */
package com.sina.weibo.sdk.openapi;

import android.content.Context;

public class WBAPIFactory {

    public static WBAPIFactory createWBAPI(Context context) {
        return new WBAPIFactory();
    }

    public void setLoggerEnable(boolean enable) {
    }
}
