/*
 * Trust manager that accepts a server chain if either a platform trust manager or one built from
 * caller-supplied certificate streams accepts it. The constructor first picks systemTrustManager,
 * trying a JKS store loaded from a file named trustedCerts and falling back to the platform
 * default factory on any exception. It then reads every supplied stream into a fresh key store,
 * builds customTrustManager over it, and copies the stored certificates into customCerts.
 * buildKeyStore closes the streams, so a stream list can feed only one instance.
 */
package app.util;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CustomTrustManager implements X509TrustManager {
    private static final String TAG = "MyX509TrustManager";

    public X509TrustManager systemTrustManager;
    public KeyStore trustStore;
    public List<X509Certificate> customCerts = new ArrayList<X509Certificate>(1);
    public List<InputStream> certStreams;
    private X509TrustManager customTrustManager;

    public CustomTrustManager(final List<InputStream> certStreams) {
        this.certStreams = certStreams;
        try {
            // If the JKS type is unavailable, getInstance throws and control goes to the outer
            // catch, which uses the platform default trust managers.
            final KeyStore ks = KeyStore.getInstance("JKS");
            TrustManager[] customTrustManagers = null;
            if (ks != null) {
                InputStream in = null;
                try {
                    in = new FileInputStream("trustedCerts");
                    // A missing trustedCerts file or a failed load also ends in the outer catch;
                    // the finally still closes the file if it was opened.
                    ks.load(in, "passphrase".toCharArray());
                    TrustManagerFactory tmf_custom = TrustManagerFactory.getInstance("SunX509", "SunJSSE");
                    tmf_custom.init(ks);
                    customTrustManagers = tmf_custom.getTrustManagers();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (final IOException e) {
                            Log.e(TAG, "", e);
                        }
                    }
                }
            } else {
                TrustManagerFactory tmf_default = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf_default.init((KeyStore) null);
                customTrustManagers = tmf_default.getTrustManagers();
            }

            // Keeps the first X509TrustManager from whichever factory was set up; if there is
            // none, systemTrustManager stays null.
            for (int i = 0; i < customTrustManagers.length; i++) {
                if (customTrustManagers[i] instanceof X509TrustManager) {
                    systemTrustManager = (X509TrustManager) customTrustManagers[i];
                    break;
                }
            }
        } catch (final Exception ee) {
            // Initialising with a null key store makes the factory use the platform's default CA
            // certificates.
            try {
                TrustManagerFactory tmf_default = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf_default.init((KeyStore) null);
                TrustManager[] tms = tmf_default.getTrustManagers();
                for (int i = 0; i < tms.length; i++) {
                    if (tms[i] instanceof X509TrustManager) {
                        systemTrustManager = (X509TrustManager) tms[i];
                        break;
                    }
                }
            } catch (final Exception e) {
                // If this fallback fails too, systemTrustManager stays null and checkServerTrusted
                // relies on the custom manager alone.
                Log.e(TAG, "@@@Couldn't initialize https ca JSSE", ee);
            }
        }

        // buildKeyStore consumes certStreams and returns null on failure, in which case
        // createKeyStoreTrustManager also returns null.
        trustStore = buildKeyStore();
        customTrustManager = createKeyStoreTrustManager(trustStore);

        try {
            // Each stored certificate is re-parsed from its encoded bytes into an X509Certificate;
            // a null store or an entry that fails to parse throws, ending the loop for all later
            // aliases and leaving customCerts partly or wholly empty.
            Enumeration<String> aliasEnumeration = trustStore.aliases();
            if (aliasEnumeration != null) {
                while (aliasEnumeration.hasMoreElements()) {
                    Certificate cert = trustStore.getCertificate(aliasEnumeration.nextElement());
                    ByteArrayInputStream certificateStream = new ByteArrayInputStream(cert.getEncoded());
                    final X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(certificateStream);
                    customCerts.add(x509);
                    CustomTrustManager.closeStream(certificateStream);
                }
            }
        } catch (final Exception e) {
            Log.e(TAG, "@@@Couldn't initialize https ca custom", e);
        }
    }

    public static CustomTrustManager createTrustManager(final List<InputStream> certStreams) {
        return new CustomTrustManager(certStreams);
    }

    /**
     * Returns the first X509TrustManager that a default-algorithm factory builds over keyStore, or
     * null for a null store, a factory failure, or no X509 manager.
     */
    private static X509TrustManager createKeyStoreTrustManager(final KeyStore keyStore) {
        if (keyStore == null) {
            return null;
        }
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (final Exception e) {
            Log.e(TAG, "@@@Couldn't initialize https ca custom", e);
        }
        return null;
    }

    @Override
    public void checkClientTrusted(@NonNull X509Certificate[] chain, @NonNull String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(@NonNull X509Certificate[] chain, @NonNull String authType) throws CertificateException {
        // The system manager is tried first and its rejection is swallowed, so a chain signed by a
        // CA found only in the supplied certificates fails here and can still pass below.
        if (systemTrustManager != null) {
            try {
                systemTrustManager.checkServerTrusted(chain, authType);
                Log.d(TAG, "@@@ca checkServerTrusted success");
                return;
            } catch (CertificateException e) {
            }
        }

        // Any exception from the custom manager, not just CertificateException, counts as a
        // rejection.
        if (customTrustManager != null) {
            try {
                customTrustManager.checkServerTrusted(chain, authType);
                Log.d(TAG, "@@@custom checkServerTrusted success");
                return;
            } catch (final Exception e) {
            }
        }
        Log.d(TAG, "@@@checkServerTrusted fails");
        // Reached when both managers are null or both reject the chain.
        throw new CertificateException("https cert verify fails");
    }

    @NonNull
    @Override
    public X509Certificate[] getAcceptedIssuers() {

        // Only the system manager's issuers are reported; the custom certificates are not added.
        return systemTrustManager.getAcceptedIssuers();

    }

    /**
     * 流关闭
     */
    public static void closeStream(InputStream is) {
        // Null is ignored and close failures are only logged, so callers can use this in finally
        // blocks without a new exception.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    public final KeyStore buildKeyStore() {
        KeyStore keyStore = null;
        try {
            String keyStoreType = KeyStore.getDefaultType();
            keyStore = KeyStore.getInstance(keyStoreType);
            // load(null, null) initialises an empty store; entries cannot be added before a store
            // is loaded.
            keyStore.load(null, null);
            int index = 0;
            // Aliases are consecutive numbers counting only streams that parsed: with three
            // streams where the second is not a certificate, the entries are "0" and "1".
            if (certStreams != null && !certStreams.isEmpty()) {
                for (InputStream is : certStreams) {
                    try {
                        CertificateFactory cf = CertificateFactory.getInstance("X509");
                        Certificate cert = cf.generateCertificate(is);
                        keyStore.setCertificateEntry(Integer.toString(index++), cert);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    } finally {
                        // Every stream is closed whether or not its certificate parsed.
                        closeStream(is);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failure to create or load the store gives null instead of a partly built one.
            return null;
        }
        return keyStore;
    }
}
