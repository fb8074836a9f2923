/*
 * Static helpers for the offline web client: a MIME type from a file extension, URL trimming, and
 * log calls forwarded to Logger3.
 */
package hybrid.offline;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.log.Logger3;

public class UrlUtils {

    public static String getMimeType(String url) {
        String type = null;
        String extent = MimeTypeMap.getFileExtensionFromUrl(url);
        if (null != extent) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extent);
        }
        return type;
    }

    /**
     * Cuts at '?' first, then at '#', so "a/b.js?v=1#top" gives "a/b.js"; null or empty input
     * comes back unchanged.
     */
    public static String stripQueryAndFragment(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int queryIndex = url.indexOf('?');
        String noQuery = (queryIndex < 0) ? url : url.substring(0, queryIndex);
        int fragIndex = noQuery.indexOf('#');
        return (fragIndex < 0) ? noQuery : noQuery.substring(0, fragIndex);
    }

    public static void log(String tag, String msg) {
        Logger3.logWarning(tag, msg);
    }

    public static void logException(Throwable tr) {
        Logger3.logException(tr);
    }
}
