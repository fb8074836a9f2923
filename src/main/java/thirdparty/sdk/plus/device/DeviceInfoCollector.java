package thirdparty.sdk.plus.device;

import android.content.Context;

import com.evrovan.passportsdk.util.NetworkUtil;

import analytics.core.DeviceConfig;
import app.stats.data.DeviceInfo2;

/**
 * The device snapshot of the statistics, filled from what DeviceConfig allows to collect.
 */
public class DeviceInfoCollector {

    public static DeviceInfo2 getDeviceInfo(Context context) {
        DeviceInfo2 info = new DeviceInfo2();
        info.copyFrom(DeviceConfig.getInstance());
        info.setNetworkType(getNetworkType(context));
        return info;
    }

    public static String getNetworkType(Context context) {
        return NetworkUtil.getNetType(context);
    }
}
