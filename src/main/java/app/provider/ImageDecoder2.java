package app.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Images and addresses the lists and the update/share code load: bitmap decoding from a content
 * uri or a file (sampled down to a bound), the app's FileProvider uri of a file, and URL checks
 * and query building.
 */
public class ImageDecoder2 {

    /**
     * True for a non-empty http or https address.
     */
    public static boolean isValidUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * "k1=v1&k2=v2" of the non-null values, values UTF-8 URL-encoded when encode is set; "" for an
     * empty or null map.
     */
    public static String toQuery(@Nullable Map<String, String> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    /**
     * url with params added to its query ("?" or "&" as needed), values encoded when encode is set.
     */
    public static String buildUrlWithParams(String url, @Nullable Map<String, String> params, boolean encode) {
        String query = toQuery(params, encode);
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        int i = url.indexOf('?');
        if (i == -1) {
            return url + "?" + query;
        }
        if (i == url.length() - 1 || url.endsWith("&")) {
            return url + query;
        }
        return url + "&" + query;
    }

    public static String appendParams(String url, @Nullable Map<String, String> params) {
        return buildUrlWithParams(url, params, true);
    }

    @Nullable
    public static Bitmap decodeUri(Context context, Uri uri) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Decodes path sampled by powers of two until it fits within maxWidth x maxHeight.
     */
    @Nullable
    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0
                && (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The uri of file under the app's FileProvider authority (package name + ".fileProvider").
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }
}
