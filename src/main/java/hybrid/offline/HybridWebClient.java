/*
 * Serves WebView requests from files of an offline package when OfflinePackageManager maps the URL
 * to a local path, and otherwise lets the WebView load from the network. The constructor
 * initializes and enables the shared manager before any request can arrive. At each page start it
 * calls commitNewFolder, sets the offline flag from whether the page URL has a local path, and
 * passes that flag to the host through notifyEventWithData. The flag then mutes error callbacks
 * until the next page start. Page start and finish times go to PingbackReporter, and the two
 * shouldInterceptRequest overloads split the lookup by API level.
 */
package hybrid.offline;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.WebActivityHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class HybridWebClient extends WebViewClient {

    public final WebActivityHost bridge;
    public static String TAG = "HybridWebClient";
    /**
     * Set only in onPageStarted, so it describes the last started page and governs every error
     * callback until the next start.
     */
    public boolean offline = false;

    public HybridWebClient(@NonNull WebActivityHost bridge) {

        OfflinePackageManager.getInstance().init(bridge.getContext());
        OfflinePackageManager.getInstance().isEnabled(true);
        this.bridge = bridge;
    }

    /**
     * Returns null when the URL is null, has no local path, or the file cannot be opened, and a
     * null result makes both callers fall back to the network. The MIME type comes from the file's
     * extension and is null when MimeTypeMap does not know it.
     */
    public final WebResourceResponse loadLocalResponse(String url) {
        if (url == null) {
            return null;
        }

        final String filePath = OfflinePackageManager.getInstance().getIndexPath(url);
        if (!TextUtils.isEmpty(filePath)) {
            final String mimeType = UrlUtils.getMimeType(filePath);
            WebResourceResponse response = null;
            try {
                response = new WebResourceResponse(mimeType, "utf-8", new FileInputStream(new File(filePath)));
                UrlUtils.log(TAG, "interceptRequest: load from local " + url);
            } catch (FileNotFoundException e) {
                UrlUtils.logException(e);
            }
            return response;
        }
        return null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        UrlUtils.log(TAG, "onPageFinished: " + System.currentTimeMillis());
        PingbackReporter.getInstance().setPageEnd(System.currentTimeMillis());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        UrlUtils.log(TAG, "onPageStarted: " + url);
        PingbackReporter.getInstance().onPageStart(System.currentTimeMillis(), url);

        if (bridge != null) {
            // Runs before the lookup on the next line, so the flag is computed after the commit.
            OfflinePackageManager.getInstance().commitNewFolder(url);
            offline = !TextUtils.isEmpty(OfflinePackageManager.getInstance().getIndexPath(url));
            bridge.notifyEventWithData("isOffline", offline);
        }
    }

    // Errors are not reported while the page is served from the offline package.
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (offline) {
            return;
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Below Lollipop nothing is done, not even the default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (offline) {
                return;
            }

            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // On Lollipop and later this overload does the lookup; the call to super at the end
        // reaches the String overload, whose version check keeps it from looking the URL up a
        // second time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            final String url = request.getUrl().toString();

            // Only main-frame requests commit here, so a page's subresources are looked up against
            // the state committed when the page itself was requested.
            if (request.isForMainFrame()) {
                OfflinePackageManager.getInstance().commitNewFolder(url);
            }

            WebResourceResponse localResponse = loadLocalResponse(url);
            if (localResponse != null) {
                return localResponse;
            } else {
                UrlUtils.log(TAG, "shouldInterceptRequest: go online: " + url);
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The default handling runs only from Marshmallow on and only when the page is not
        // offline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !offline) {
            super.onReceivedError(view, request, error);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WebResourceResponse localResponse = loadLocalResponse(url);
            if (localResponse != null) {
                return localResponse;
            } else {
                UrlUtils.log(TAG, "shouldInterceptRequest: go online: " + url);
            }
        }
        return super.shouldInterceptRequest(view, url);
    }
}
