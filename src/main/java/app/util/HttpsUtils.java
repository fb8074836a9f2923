/*
 * Builds HTTPS settings from certificates bundled in the assets folder cer: loadCertificateStreams
 * opens one stream per file, and createSslConfig turns those streams into a TLS socket factory
 * backed by CustomTrustManager. CustomTrustManager closes the streams, so one list from
 * loadCertificateStreams serves only one createSslConfig call. With no streams, the returned
 * holder keeps both fields null.
 */
package app.util;

import android.app.Application;
import android.content.res.AssetManager;
import android.util.Log;

import app.log.Logger3;
import app.provider.AppProvider;

import com.evrovan.teemo.translatepen.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * https 请求中的证书验证 工具类
 */
public final class HttpsUtils {

    /**
     * 返回所有证书流，存放在证书文件夹cer中
     *
     * @return streams
     */
    public static List<InputStream> loadCertificateStreams() {
        final List<InputStream> streams = new LinkedList<>();
        Application application = AppProvider.Companion.getInstance().getApplication();
        try {
            final AssetManager assetManager = application.getAssets();
            // An empty or missing cer folder shows a toast asking for HTTPS signature
            // configuration and returns an empty list.
            String[] cerList = assetManager.list("cer");
            if (cerList != null && cerList.length > 0) {
                Log.i("SignInterceptor|cers|", cerList[0] + "");
                for (final String s : cerList) {
                    if (assetManager != null) {
                        // An IOException on any file abandons the remaining files, but streams
                        // opened so far stay in the returned list.
                        streams.add(application.getAssets().open("cer/" + s));
                    }
                }
            } else {
                ToastUtils.showToast(application, application.getString(R.string.configure_https_signature));
            }
        } catch (final IOException e) {
            Logger3.logInfo("HttpsUtils", Log.getStackTraceString(e));
        }
        return streams;
    }

    /**
     * 根据证书流创建 SSLSocketFactory 与 TrustManager
     */
    public static SslSocketHolder createSslConfig(final List<InputStream> certStreams) {
        final SslSocketHolder ssl = new SslSocketHolder();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            CustomTrustManager trustManager = null;
            if (certStreams != null && !certStreams.isEmpty()) {
                trustManager = CustomTrustManager.createTrustManager(certStreams);
            }
            // With a null or empty stream list no trust manager exists and the holder is returned
            // unfilled, so callers must check its fields for null.
            if (sslContext != null && trustManager != null) {
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                ssl.socketFactory = sslContext.getSocketFactory();
                ssl.trustManager = trustManager;
            }
        } catch (NoSuchAlgorithmException e) {
            // A missing TLS algorithm or a failed context init is treated as impossible and
            // rethrown unchecked.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
        return ssl;
    }

    /**
     * Pairs the socket factory with the trust manager it was built from; createSslConfig sets both
     * together or leaves both null.
     */
    public static class SslSocketHolder {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
