/*
 * Wraps a device-identifier SDK behind one instance. init configures and starts the SDK once, and
 * the two getters only query it after init has run; before that they return nothing. Configuration
 * comes from the shared Tracker.config, whose flags turn single strategy options on or off. Errors
 * thrown while querying are caught and become an empty string or a failure callback.
 */
package app.alsara;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.sogou.qimei.sdk.IAsyncQimeiListener;
import com.tencent.sogou.qimei.sdk.Qimei;
import com.tencent.sogou.qimei.sdk.QimeiSDK;

import analytics.core.SdkConfig;
import analytics.core.Tracker;
import app.support.LogUtils;

public class AlsaraManager {
    public boolean initialized = false;
    public Context context = null;

    public void init(Context context) {
        // The flag is set before any SDK work, so a later call returns at once even if the first
        // call threw partway through.
        if (initialized) {
            return;
        }
        initialized = true;

        // The application context is stored instead of the caller's, so an activity passed in is
        // not kept alive by this manager.
        this.context = context.getApplicationContext();
        SdkConfig configs = Tracker.config;
        LogUtils.logDebug("", "init，configs=" + configs);

        if (configs != null) {
            // Each strategy switch takes one SdkConfig flag as it stands; when Tracker.config is
            // null none of them are set and the SDK keeps its own defaults.
            QimeiSDK.getInstance("").getStrategy()
                    .enableAndroidId(configs.isEnableNetworkInfo())
                    .enableCid(configs.isEnableNetworkStatus())
                    .enableIMEI(configs.isEnableEventTrack())
                    .enableIMSI(configs.isEnableDeviceInfo())
                    .enableMAC(configs.isEnableSensor())
                    .enableProcessInfo(configs.isEnableUploadOnExit())
                    .enableBuildModel(configs.isEnableDataDebug())
                    .enableOAID(configs.isEnableActivityTrack());

            // The configured user id is passed to setAppVersion only when it is non-empty.
            if (!TextUtils.isEmpty(configs.getUserId())) {
                QimeiSDK.getInstance("").setAppVersion(configs.getUserId());
            }
        }
        QimeiSDK.getInstance("").setSdkName("example-sdk");
        QimeiSDK.getInstance("").init(this.context);
    }

    /**
     * 异步获取当前的Qimei
     *
     * @param callback 回调
     */
    public void getAlsaraAsync(final AlsaraCallback callback) {
        // Before init nothing happens and the callback is not invoked.
        if (!initialized) {
            return;
        }
        try {
            QimeiSDK.getInstance("").getAlsara(new IAsyncQimeiListener() {
                @Override
                public void onReceiveAlsara(String type, String alsaraList) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // The callback is reached only when the SDK call throws; a null callback is allowed.
            if (callback != null) {
                callback.onFailure("");
            }
        }
    }

    /**
     * 获取当前的Qimei
     *
     * @return Qimei or ""
     */
    public String getAlsara() {
        if (!initialized) {
            return "";
        }
        try {
            Qimei qmi = QimeiSDK.getInstance("").getAlsara();
            LogUtils.logDebug("", "" + qmi);
            // Not initialised, a null result and any thrown error all give the same empty string,
            // so callers cannot tell them apart.
            if (qmi == null) {
                return "";
            }
            return qmi.getAlsara36();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }
}
