/*
 * Encrypts outgoing text with a random AES key and IV made once per process, and wraps that key
 * and IV with an embedded RSA public key so the receiver can recover them. Outgoing data is
 * deflated, AES-encrypted and Base64-encoded. Responses go the other way: Base64-decoded,
 * AES-decrypted with the same key and IV, stripped of four leading bytes and inflated. Because the
 * key and IV sit in static fields, all calls in one process share them, and the receiver needs the
 * wrapped copies from encryptKey and encryptIv.
 */
package app.crypto;

import android.util.Base64;

import app.support.LogUtils;
import app.support.StringUtils;

import java.nio.charset.Charset;

public class HybridEncryptor {
    /**
     * The 32 requested key bytes match AES-256 and the 16 IV bytes match the AES block size. Both
     * are created once at class load and shared by every call.
     */
    public static final byte[] randomKey = StringUtils.randomBytes(32);
    public static final byte[] randomIv = StringUtils.randomBytes(16);

    public static String encrypt(final String host) {
        try {
            // The UTF-8 bytes of the input go through the same compress-then-encrypt path as
            // aesEncrypt; a null host throws, which gives null.
            return aesEncrypt(host.getBytes("utf-8"));
        } catch (final Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptKey() {
        return rsaEncrypt(randomKey);
    }

    public static String encryptIv() {
        return rsaEncrypt(randomIv);
    }

    public static String aesEncrypt(final byte[] src) {
        try {
            // Compression has to come before encryption, because ciphertext does not compress.
            byte[] result = DeflateUtil.compress(src);
            result = AesCipher.encrypt(result, randomKey, randomIv);

            return new String(Base64.encode(result, Base64.NO_WRAP), Charset.forName("UTF-8"));
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static String rsaEncrypt(final byte[] src) {
        try {
            final byte[] result = RsaCipher.encrypt(src, publicKey);
            return new String(Base64.encode(result, Base64.NO_WRAP), Charset.forName("UTF-8"));
        } catch (final Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static String decrypt(final byte[] src) {
        if (src == null) {
            return null;
        }

        try {
            byte[] result = Base64.decode(src, Base64.NO_WRAP);
            result = AesCipher.decrypt(result, randomKey, randomIv);
            // Four or fewer decrypted bytes leave nothing after the four-byte prefix, so null is
            // returned. For example, 36 decrypted bytes leave 32 to inflate.
            if (result.length - 4 <= 0) {
                return null;
            }
            // skip the first 4 bytes before inflating
            byte[] realResult = new byte[result.length - 4];
            System.arraycopy(result, 4, realResult, 0, realResult.length);
            result = DeflateUtil.decompress(realResult);

            return new String(result, Charset.forName("UTF-8"));
        } catch (final Throwable t) {
            // Any failure, such as bad Base64, a wrong key or a null from a helper, is logged at
            // debug level and gives null.
            LogUtils.logDebug("Plus_EncryptWall", "decrypt error=" + t.getMessage());
            return null;
        }
    }

    /**
     * Base64 text decoded once at class load into the bytes RsaCipher parses as an X.509 key spec.
     */
    public static byte[] publicKey = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDXDX6m3PV844sOhM+/"
            + "WFkh2UBYcswDX6e3JdmvAlyje4I5BMX+pjwXkni+ak6H4/Qk6pMN78CfvfxG7bdoQlLMZg" + "Bcs/TshPiglN3Gh/hnZXoeFA7litmMxd5BNFNfU1HMV6zbtAeoSOddEM2uLQ9puFSYUyd4"
            + "j2ul6Wp14Efp8QIDAQAB", Base64.NO_WRAP);
}
