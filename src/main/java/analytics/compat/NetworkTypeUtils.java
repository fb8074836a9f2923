package analytics.compat;

import android.net.NetworkInfo;

/**
 * Reads network details for the logs through one place.
 */
public class NetworkTypeUtils {
    public static String describe(NetworkInfo info) {
        return info == null ? "null" : info.getTypeName() + "/" + info.getSubtypeName() + " " + info.getState();
    }
}
