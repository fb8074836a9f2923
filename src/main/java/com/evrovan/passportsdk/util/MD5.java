/*
 * Hex-encodes a message digest of a string or byte array, returning null instead of throwing on
 * any failure.
 */
package com.evrovan.passportsdk.util;

import java.security.MessageDigest;

public class MD5 {
    public static final char[] hexDigits = {};

    public static String hexdigest(String input) {
        try {
            // The string is converted with the platform's default charset before digesting.
            return hexdigest(input.getBytes());
        } catch (Exception e) {
        }
        return null;
    }

    public static String hexdigest(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest
                    .getInstance("");
            digest.update(bytes);
            byte[] digestBytes = digest.digest();
            // The fixed 32-char buffer assumes a 16-byte digest. Each byte writes two chars, high
            // nibble first, looked up in hexDigits, and the & 0xF after the shift discards
            // sign-extension bits from negative bytes.
            char[] hexChars = new char[32];
            int i = 0;
            for (int j = 0; j < 16; j++) {
                int k = digestBytes[j];
                int l = i + 1;
                hexChars[i] = hexDigits[(0xF & k >>> 4)];
                i = l + 1;
                hexChars[l] = hexDigits[(k & 0xF)];
            }
            return new String(hexChars);
        } catch (Exception e) {
        }
        return null;
    }
}
