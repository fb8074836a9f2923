/*
 * Turns navigate commands into screen changes. The page field must be a URI whose scheme equals
 * the app's package name. Host web opens a URL, either in an outside viewer or in WebViewActivity
 * with options read from query parameters, and host native hands the path parameter to the
 * registry's navigation observers. Both targets share a one-second throttle kept in
 * lastNavigateTime.
 */
package app.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.log.Logger3;
import app.web.WebActivityHost;

import com.evrovan.dictation.ui.webview.WebViewActivity;

import org.json.JSONObject;

public class NavigationJsHandler implements JsMessageListener {

    /**
     * Uptime in milliseconds of the last accepted navigation, shared by the web and native
     * targets.
     */
    public long lastNavigateTime = 0;

    @Override
    public void handleMessage(@NonNull String cmd, @Nullable JSONObject json, @Nullable WebActivityHost host) {
        if (!"navigate".equals(cmd)) {
            return;
        }

        handleNavigate(json, host);
    }

    public final void handleNavigate(JSONObject json, WebActivityHost host) {
        String dest = null;
        try {
            // A null message or a missing page field is logged here and leaves dest empty, which
            // ends the call.
            dest = json.getString("page");
        } catch (Exception e) {
            Logger3.logStackTrace(e);
        }
        if (TextUtils.isEmpty(dest)) {
            return;
        }
        Uri uri = Uri.parse(dest);
        if (host.getContext().getPackageName().equals(uri.getScheme())) {
            String host2 = uri.getHost();
            if ("web".equals(host2)) {
                openWebPage(host.getContext(), uri);
            } else if ("native".equals(host2)) {
                openNativePage(uri.getQueryParameter("path"), host);
            }
        }
    }

    public final void openWebPage(Context context, Uri uri) {
        if (!shouldNavigate()) {
            return;
        }
        String webUrl = uri.getQueryParameter("path");
        String openExText = uri.getQueryParameter("openexternal");
        boolean openExternal = false;
        if (openExText != null) {
            try {
                openExternal = Integer.parseInt(openExText) == 1;
            } catch (NumberFormatException ignore) {
            }
        }

        if (openExternal) {
            Uri pageUri = Uri.parse(webUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, pageUri);
            // The context may not be an activity, and starting an activity from a non-activity
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            String orientationText = uri.getQueryParameter("orientation");
            int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            if (orientationText != null) {
                try {
                    orientation = Integer.parseInt(orientationText);
                } catch (NumberFormatException ignore) {
                }
            }

            String immersionText = uri.getQueryParameter("immersion");
            boolean immersionMode = false;
            if (immersionText != null) {
                try {
                    immersionMode = Integer.parseInt(immersionText) == 1;
                } catch (NumberFormatException ignore) {
                }
            }

            String showWebTitleText = uri.getQueryParameter("webtitle");
            // The title shows by default: webtitle=1 keeps it on, webtitle=0 hides it, and an
            // unparsable value such as yes keeps the default.
            boolean showWebTitle = true;
            if (showWebTitleText != null) {
                try {
                    showWebTitle = Integer.parseInt(showWebTitleText) == 1;
                } catch (NumberFormatException ignore) {
                }
            }

            String title = uri.getQueryParameter("title");

            WebViewActivity.IntentBuilder builder = new WebViewActivity.IntentBuilder(context);
            builder.setUrl(webUrl);
            builder.setTitle(title);
            builder.setShowWebTitle(showWebTitle);
            builder.setOrientation(orientation);
            builder.setImmersionMode(immersionMode);
            builder.start();
        }
    }

    public final void openNativePage(String nativePage, WebActivityHost host) {
        if (!shouldNavigate()) {
            return;
        }
        JsBridgeRegistry.getInstance().notifyNavigation(nativePage);
    }

    public final boolean shouldNavigate() {
        // Example: after a navigation accepted at 5000 ms, a call at 5600 is rejected (600 < 1000)
        // and leaves the timestamp unchanged, so a call at 6000 is accepted.
        if (SystemClock.uptimeMillis() - lastNavigateTime < 1000) {
            return false;
        }
        lastNavigateTime = SystemClock.uptimeMillis();
        return true;
    }
}
