/*
 * Reports an asynchronous outcome: either a JSON result, or an error code with a message.
 */
package app.callback;

import android.support.annotation.Nullable;

import org.json.JSONObject;

public interface Callback {
    void onSuccess(@Nullable JSONObject result);
    void onFail(int code, @Nullable String message);
}
