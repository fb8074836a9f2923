/*
 * Wraps the platform AES cipher in CBC mode with PKCS5 padding, with a matching encrypt and
 * decrypt that take the key and IV as raw bytes. Both return null for empty input and for any
 * thrown error, so callers must check for null rather than catch exceptions.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * A null array and a zero-length array both count as empty; both cipher methods use this to
     * reject input before building a cipher.
     */
    public static boolean isEmpty(final byte[] data) {
        return data == null || data.length == 0;
    }

    /**
     * 密钥要求长度为16、24、32，即128/192/256bit,iv固定长度16
     *
     * @param cleartext 待加密byte[]
     * @param rawKey    密钥byte[]
     */
    public static byte[] encrypt(final byte[] cleartext, final byte[] rawKey, final byte[] iv) {
        try {
            // An empty plaintext, key or IV returns null at once, so encrypting zero bytes never
            // yields a padding-only block.
            if (isEmpty(cleartext) || isEmpty(rawKey) || isEmpty(iv)) {
                return null;
            }

            // The key length selects the AES variant (16, 24 or 32 bytes); any other length makes
            // init throw, and the catch turns that into null.
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // CBC needs the same 16-byte IV on both sides, so decrypt must be given the IV used
            // here.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));

            // PKCS5 padding always adds 1 to 16 bytes, so 20 bytes of plaintext come out as 32
            // bytes of ciphertext.
            return cipher.doFinal(cleartext);
        } catch (final Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * 密钥要求长度为16、24、32，即128/192/256bit,iv固定长度16
     *
     * @param encrypted 待解密byte[]
     * @param rawKey    密钥byte[]
     */
    public static byte[] decrypt(final byte[] encrypted, final byte[] rawKey, final byte[] iv) {
        try {
            if (isEmpty(encrypted) || isEmpty(rawKey) || isEmpty(iv)) {
                return null;
            }

            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));

            // A wrong key or IV usually shows up here as a padding error, which the catch turns
            // into null.
            return cipher.doFinal(encrypted);
        } catch (final Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
