/*
 * Answers connectivity questions through ConnectivityManager. getActiveNetworkInfo is the shared
 * lookup and returns null for a null context or a missing service. isNetworkAvailable and
 * isWifiOrEthernetConnected build on it, while isMobileConnected and hasConnectedNetwork query the
 * manager themselves. The network type is read through NetworkTypeUtils rather than directly from
 * NetworkInfo.
 */
package app.provider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.RequiresPermission;

import com.app.privacy.compliance.system.NetworkTypeUtils;

public class NetworkUtils {

    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    public static NetworkInfo getActiveNetworkInfo(Context cxt) {
        if (cxt == null) return null;
        ConnectivityManager connectivity = (ConnectivityManager) cxt
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return null;
        } else {
            return connectivity.getActiveNetworkInfo();
        }

    }

    /**
     * True when the active network is connected; a null context gives false.
     */
    public static boolean isNetworkAvailable(Context cxt) {
        NetworkInfo activeNetInfo = getActiveNetworkInfo(cxt);
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    public static boolean isMobileConnected(Context cxt) {
        ConnectivityManager connectivity = (ConnectivityManager) cxt
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return false;
        }
        // Returns true on the mobile type alone, without checking the connection state of that
        // network.
        if (NetworkTypeUtils.getType(activeNetInfo) == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    public static boolean hasConnectedNetwork(Context context) {
        if (context == null) return false;
        // Uses the application context for the service lookup.
        ConnectivityManager connMag = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMag == null) {
            return false;
        }
        try {
            // Scans every network, not only the active one, so any single CONNECTED entry gives
            // true.
            NetworkInfo[] infos = connMag.getAllNetworkInfo();
            if (infos == null) {
                return false;
            }

            for (int i = 0; i < infos.length; i++) {
                if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Throwable t) {
            // treated as not connected
        }
        return false;
    }

    public static boolean isWifiOrEthernetConnected(Context context) {
        try {
            NetworkInfo info = getActiveNetworkInfo(context);
            if (info == null) return false;
            // Needs both the CONNECTED state and a Wi-Fi or Ethernet type, so a connected mobile
            // network gives false.
            if (NetworkInfo.State.CONNECTED.equals(info.getState()) &&
                    (NetworkTypeUtils.getType(info) == ConnectivityManager.TYPE_WIFI || NetworkTypeUtils.getType(info) == ConnectivityManager.TYPE_ETHERNET)) {

                return true;
            }
        } catch (Exception e) {
            // treated as not connected
        }
        return false;
    }

}
