/*
 * Turns strings into single-line Base64 text of AES ciphertext and back, using the fixed key and
 * IV held here and AesCipher for the cipher work. Empty input gives null in both directions.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

public class CipherStrings {
    public static final byte[] key = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    public static final byte[] iv = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    public static String decrypt(String enc) {
        if (TextUtils.isEmpty(enc)) {
            return null;
        }

        // NO_WRAP matches the single-line text that encrypt produces; a null from the cipher
        // becomes a null string.
        byte[] ret = AesCipher.decrypt(Base64.decode(enc, Base64.NO_WRAP), key, iv);

        return ret == null ? null : new String(ret);
    }

    public static String encrypt(String raw) {
        try {
            if (TextUtils.isEmpty(raw)) {
                return null;
            }

            byte[] ret = AesCipher.encrypt(raw.getBytes(Charset.forName("UTF-8")), key, iv);

            return ret == null ? null : new String(Base64.encode(ret, Base64.NO_WRAP), Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when an exception escapes the try, in which case the input is returned
        // unchanged.
        return raw;
    }
}
