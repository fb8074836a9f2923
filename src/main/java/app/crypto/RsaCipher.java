/*
 * Encrypts bytes with an RSA public key supplied as X.509-encoded bytes, using PKCS#1 v1.5
 * padding. Input longer than one cipher block is cut into pieces that are encrypted separately and
 * joined in order. Empty input and any thrown error give null.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {
    public static boolean isEmpty(final byte[] data) {
        return data == null || data.length == 0;
    }

    public static PublicKey createPublicKey(final String algorithm, final byte[] keyData)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // keyData must be an X.509 SubjectPublicKeyInfo encoding; any other form makes
        // generatePublic throw InvalidKeySpecException.
        final X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(keyData);
        final KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(publicKeySpec);
    }

    public static byte[] encrypt(final byte[] cleartext, final byte[] rawKey) {
        ByteArrayOutputStream baos = null;
        byte[] raw = null;

        try {
            if (isEmpty(cleartext) || isEmpty(rawKey)) {
                return null;
            }

            // generate key
            final PublicKey publicKey = createPublicKey("RSA", rawKey);

            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            final int blockSize = cipher.getBlockSize();
            baos = new ByteArrayOutputStream();

            // Each chunk goes through its own doFinal, so the output is the chunk ciphertexts laid
            // end to end. With a block size of b, an input of 2b+5 bytes is split into chunks of
            // b, b and 5.
            for (int i = 0; i < cleartext.length; i += blockSize) {
                baos.write(
                        cipher.doFinal(cleartext, i, cleartext.length - i < blockSize ?
                                cleartext.length - i : blockSize));
            }

            raw = baos.toByteArray();
        } catch (final Throwable t) {
            t.printStackTrace();
        } finally {
            // baos is still null when the input is empty or key creation fails, because both
            // return or throw before it is created.
            if (baos != null) {
                try {
                    baos.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return raw;
    }
}
