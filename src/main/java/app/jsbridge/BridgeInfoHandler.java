/*
 * Handles the info-type bridge commands. It tells the page whether it runs offline through a
 * JavaScript callback, starts an offline package update check at most once per app id, and
 * forwards page timing data. Each command reads its own fields from the message JSON. Any
 * exception, such as from a missing field, is caught in handleMessage and only logged.
 */
package app.jsbridge;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArraySet;

import app.log.Logger3;
import app.web.WebActivityHost;
import hybrid.offline.OfflinePackageManager;
import hybrid.offline.PingbackReporter;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeInfoHandler implements JsMessageListener {
    public final static String TAG = BridgeInfoHandler.class.getSimpleName();
    /**
     * App ids this handler instance has already checked; a repeated info message for the same id
     * starts no second update check.
     */
    public final Set<String> checkedAppIds = new ArraySet<>(5);

    @Override
    public void handleMessage(@NonNull String cmd, @Nullable JSONObject json, @NonNull WebActivityHost host) {
        try {
            switch (cmd) {
            case "isOffline":
                replyOfflineStatus(json, host);
                break;
            case "info":
                checkAppUpdate(json, host);
                break;
            case "pingback":
                reportPingback(json);
                break;
            }
        } catch (Exception e) {
            Logger3.logStackTrace(e);
        }
    }

    public final void replyOfflineStatus(@Nullable JSONObject json, @NonNull WebActivityHost host) throws JSONException {
        if (json == null) {
            return;
        }
        String callback = json.getString("callback");
        // Only a dotted chain of JavaScript identifiers, such as app.onOffline, is accepted as the
        // callback; anything else drops the reply.
        if (!callback.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            return;
        }
        Boolean offlineStatus = (Boolean) host.getExtra("isOffline");
        // A missing extra counts as online: null or false gives 0 and true gives 1, so the page
        // runs app.onOffline(0) or app.onOffline(1).
        int arg = (offlineStatus != null && offlineStatus) ? 1 : 0;
        String jsCallback = String.format("javascript:%s(" + arg + ")", callback);
        host.notifyEvent(jsCallback);
    }

    public final void checkAppUpdate(@Nullable JSONObject json, @NonNull WebActivityHost host) throws JSONException {
        if (json == null) {
            return;
        }

        String appId = json.getString("appid");
        if (appId != null && !checkedAppIds.contains(appId)) {
            checkedAppIds.add(appId);
            boolean result = OfflinePackageManager.getInstance().checkUpdate(appId, host);
            Logger3.logWarning(TAG, "hybrid check update ret: " + result);
        }
    }

    public final void reportPingback(@Nullable JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        String data = json.getString("data");
        PingbackReporter.getInstance().reportPageTiming(data);
    }
}
