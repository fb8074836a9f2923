package app.provider;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.Map;

/**
 * Uris of local files and urls with query parameters.
 */
public class UriUtils {

    public static Uri getFiledUri(Context context, File file) {
        return Uri.fromFile(file);
    }

    /**
     * Appends each parameter as a query pair; with encode the values are url-encoded.
     */
    public static String buildUrlWithParams(String url, Map<String, String> params, boolean encode) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue();
            sb.append(sep).append(e.getKey()).append('=').append(encode ? Uri.encode(value) : value);
            sep = '&';
        }
        return sb.toString();
    }
}
