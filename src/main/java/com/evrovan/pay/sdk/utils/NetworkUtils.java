/*
 * Reports whether the device has any connected network by scanning every NetworkInfo from
 * ConnectivityManager and logging the first connected one.
 */
package com.evrovan.pay.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import analytics.compat.NetworkTypeUtils;

public class NetworkUtils {
    public static final String TAG = "com.evrovan.pay.sdk.utils.b";
    
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connManager) {
            Log.d(TAG, "+++couldn't get connectivity manager");
        } else {
            NetworkInfo[] infos = connManager.getAllNetworkInfo();
            if (null != infos) {
                // Returns true on the first CONNECTED entry; a missing manager, a null array or no
                // connected entry all end in false.
                for (int i = 0; i < infos.length; ++i) {
                    if (infos[i].getState() == android.net.NetworkInfo.State.CONNECTED) {
                        Log.d(TAG, "+++network is available: " + NetworkTypeUtils.describe(infos[i]));
                        return true;
                    }
                }
            }
        }
        Log.d(TAG, "+++network is not available");
        return false;
    }
}
