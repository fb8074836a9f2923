/*
 * Contract for bridge command handlers, given the command name, the parsed message (annotated
 * nullable) and the host.
 */
package app.jsbridge;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.web.WebActivityHost;

import org.json.JSONObject;

public interface JsMessageListener {

    void handleMessage(@NonNull String action, @Nullable JSONObject json, @NonNull WebActivityHost host);
}
