/*
 * Hashes text with a MessageDigest and formats the first 16 bytes of the digest as 32 hex
 * characters, looked up in HEX_DIGITS. hashHex encodes the string with the platform default
 * charset and returns a fixed string if that fails. hashHexBytes returns null on any error.
 */
package app.support;

import java.security.MessageDigest;

public class HashUtils {

    public static final char HEX_DIGITS[]={
    };

    public static String hashHex(String src) {
        try{
            return hashHexBytes(src.getBytes());
        }
        catch (Exception e){
            return "0123456789abcdef";
        }
    }
    public static String hashHexBytes(byte[] src) {
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("");
            digest.update(src);
            byte messageDigest[] = digest.digest();

            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = messageDigest[i];
                // The mask after the unsigned shift clears sign bits. Byte -1 becomes int
                // 0xffffffff, shifts to 0x0fffffff and masks to 15, giving the high nibble.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);

        } catch (Exception e) {
            return null;
        }
    }
}
