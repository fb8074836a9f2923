/*
 * Derives a fingerprint of the running app from its signing certificate. It reads the package's
 * signatures, parses the first as X.509 and hashes its encoded form with MD5 into a hex string,
 * returning null if any stage fails. It also exposes the package's version code.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import com.app.privacy.compliance.system.PackageUtils;

public class AppSignature {

    /**
     * Get signature md5 of current app
     */
    public static String getSignatureMd5(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = PackageUtils.getPackageInfo(pm, context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package lookup threw, leaving nothing to hash.
        if (packageInfo == null) {
            return null;
        }

        // Only the first signature is used, even if the package carries more.
        byte[] cert = packageInfo.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        X509Certificate certificate = null;
        try {
            // The raw bytes are parsed as a certificate, so the digest below runs over
            // getEncoded() of the parsed X.509 object.
            certificate = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (certificate == null) {
            return null;
        }

        String signData = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // MD5 yields 16 bytes, which bytesToHex turns into the returned string; on any failure
            // signData stays null.
            byte[] signByte = md.digest(certificate.getEncoded());
            signData = StringUtils.bytesToHex(signByte);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signData;
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Flags of 0 request no extra package details; a missing package reports version 0.
            return PackageUtils.getPackageInfo(pm, context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
