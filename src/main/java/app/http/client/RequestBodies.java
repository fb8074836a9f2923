/*
 * Builds an OkHttp request body from a string, defaulting the content type to UTF-8 plain text
 * when none is given.
 */
package app.http.client;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodies {

    @NonNull
    public static RequestBody createBody(@NonNull String body, @Nullable String contentType) {
        if (contentType == null || TextUtils.isEmpty(contentType)) {
            contentType = "text/plain; charset=UTF-8";
        }
        // Only this exact JSON type passes the String through, letting OkHttp encode it by its
        // charset; other types use the platform default bytes.
        if ("application/json; charset=utf-8".equals(contentType)) {
            return RequestBody.create(MediaType.parse(contentType), body);
        } else {
            return RequestBody.create(MediaType.parse(contentType), body.getBytes());
        }
    }
}
