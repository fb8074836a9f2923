/*
 * Receives JSON messages posted by page JavaScript and routes them by command. isOffline, info and
 * pingback go to one BridgeInfoHandler, navigate goes to one NavigationJsHandler, and any other
 * command goes to every listener built from the class names in JsBridgeRegistry. The listener set
 * is filled once, when the bridge is constructed, so names registered later are not seen by this
 * bridge.
 */
package app.jsbridge;

import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;
import android.webkit.JavascriptInterface;

import app.log.Logger3;
import app.provider.StringUtils;
import app.web.WebActivityHost;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class JsBridge {
    public static String TAG = "JavascriptSgBridge";

    public final Set<JsMessageListener> jsListeners = new ArraySet<>(10);

    public final WebActivityHost webHost;
    public BridgeInfoHandler infoHandler = null;
    public NavigationJsHandler navigateHandler = null;

    public JsBridge(@NonNull WebActivityHost host) {
        webHost = host;
        initListeners();
    }

    // double check
    public final BridgeInfoHandler getInfoHandler() {
        // Both getters return the handler made in initListeners; a new one is built under the
        // bridge lock only if the public field was set back to null.
        if (infoHandler == null) {
            synchronized (this) {
                if (infoHandler == null) {
                    infoHandler = new BridgeInfoHandler();
                }
            }
        }
        return infoHandler;
    }

    public final NavigationJsHandler getNavigateHandler() {
        if (navigateHandler == null) {
            synchronized (this) {
                if (navigateHandler == null) {
                    navigateHandler = new NavigationJsHandler();
                }
            }
        }
        return navigateHandler;
    }

    /**
     * 初始化监听器
     */
    public void initListeners() {
        infoHandler = new BridgeInfoHandler();
        navigateHandler = new NavigationJsHandler();

        List<String> names = JsBridgeRegistry.getInstance().getJsBridgeNames();
        for (String clsName : names) {
            try {
                // Each registered name must be a class with an accessible no-argument constructor;
                // a name that cannot be loaded or instantiated is logged and skipped.
                JsMessageListener listener = (JsMessageListener) Class.forName(clsName).newInstance();
                Logger3.logWarning("JavascriptSgBridge", "initJsListener add " + listener);
                jsListeners.add(listener);
            } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                Logger3.logException(e);
            }
        }
    }

    @JavascriptInterface
    public void postMessage(@NonNull String message) {
        Logger3.logWarning(TAG, "postMessage: " + message);
        try {
            JSONObject json = new JSONObject(message);

            // Messages may name the command under action instead of cmd, so {action: info, appid:
            // a1} gets cmd set to info and goes to the info handler.
            if (StringUtils.isEmpty(json.optString("cmd")) && StringUtils.isNotEmpty(json.optString("action"))) {
                json.put("cmd", json.getString("action"));
            }

            String cmd = json.optString("cmd");
            if (StringUtils.isEmpty(cmd)) {
                return;
            }

            switch (cmd) {
            case "isOffline":
            case "info":
            case "pingback":
                getInfoHandler().handleMessage(cmd, json, webHost);
                break;
            case "navigate":
                getNavigateHandler().handleMessage(cmd, json, webHost);
                break;
            default:
                // Unknown commands are offered to every listener, and each listener checks the
                // command itself.
                for (JsMessageListener listener : jsListeners) {
                    listener.handleMessage(cmd, json, webHost);
                }
            }
        } catch (Exception e) {
            Logger3.logStackTrace(e);
        }
    }
}
