/*
 * Answers a web page's "get_client_info" bridge call by collecting app, device and channel
 * identifiers into one JSON object. It sends that object back by running a JavaScript call to the
 * callback name the page supplied. Nothing is sent when params are null or carry no callback.
 */
package app.bridge;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.host.AppHost;
import evronia.EvroniaManager;
import app.provider.AppInfo;
import app.provider.StringUtils;
import app.provider.AppProvider;
import app.device.DeviceInfo3;
import app.web.WebActivityHost;
import app.jsbridge.JsMessageListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfoHandler implements JsMessageListener {

    @Override
    public void handleMessage(@NonNull String function, @Nullable JSONObject params, @NonNull WebActivityHost host) {
        // Any other function name, or a call without params, is ignored with no reply to the page.
        if ("get_client_info".equals(function) && params != null) {
            String callback = params.optString("callback");

            if (StringUtils.isNotEmpty(callback)) {
                //通知H5
                JSONObject info = new JSONObject();
                // A failed put is swallowed, so the page is still called back, with only the keys
                // added before the failure.
                try {
                    info.put("sgId", AppProvider.getInstance().getSgId());
                    info.put("deviceId", DeviceInfo3.getDeviceId(host.getContext()));
                    info.put("appVer", AppInfo.getVersionName(host.getContext()));
                    info.put("appId", AppHost.INSTANCE.getAppKey());
                    info.put("osVer", DeviceInfo3.getOsVersion());
                    info.put("supportedServerVer", AppHost.INSTANCE.getVersionName());
                    info.put("alsara", EvroniaManager.getInstance().getCachedEvronia36());
                    info.put("orig_channel", AppInfo.getSavedChannelCode());
                    info.put("cur_channel", AppInfo.getDefaultChannel());
                } catch (JSONException ignored) { }
                // The callback name goes into the script text as given; for callback "onInfo" the
                // host receives "javascript:onInfo({...})" with the serialized object as the
                // single argument.
                host.notifyEvent(String.format("javascript:%s(%s)", callback, info.toString()));
            }
        }
    }
}
