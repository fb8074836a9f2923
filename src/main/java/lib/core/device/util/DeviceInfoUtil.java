/*
 * Fills a DeviceInfo2 from Build constants and the given context's display metrics. Only the
 * resolution depends on the context.
 */
package lib.core.device.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import lib.core.device.model.DeviceInfo2;

public class DeviceInfoUtil {

    public static DeviceInfo2 getDeviceInfo(Context context) {
        DeviceInfo2 info = new DeviceInfo2();
        info.model = Build.MODEL;
        info.sdkVersion = Build.VERSION.SDK_INT;
        info.osVersion = Build.VERSION.RELEASE;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height in pixels joined by "*", for example "1080*2340"; the order follows the
        // display's current metrics.
        info.resolution = metrics.widthPixels + "*" + metrics.heightPixels;
        return info;
    }
}
