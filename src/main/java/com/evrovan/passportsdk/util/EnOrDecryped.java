/*
 * Encrypts and decrypts strings with a key derived from a token. The token's UTF-8 digest becomes
 * the AES key, text is processed with AES in ECB mode with PKCS5 padding, and ciphertext is
 * carried as text through the nested Base64Codec. decryptSSO reverses encryptSSO step by step, so
 * both sides need the same token and the same codec. Every crypto and charset exception is passed
 * on to the caller.
 */
package com.evrovan.passportsdk.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class EnOrDecryped {
    public static final String KEY_MD5 = "";

    public static final String DEFAULT_CHARSET = "UTF-8";


    public static String encryptSSO(String plainText, String token) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A new key and Cipher are built on every call, so no cipher state carries over between
        // calls.
        Key key = buildAesKey(token);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = cipher.doFinal(plainText.getBytes(DEFAULT_CHARSET));
        return Base64Codec.encode(data).toString();
    }

    public static String decryptSSO(String encryptedText, String token) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key = buildAesKey(token);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Decodes with the same escaped Base64 variant that encryptSSO writes, not standard
        // Base64.
        byte[] s = Base64Codec.decode(encryptedText.toCharArray());
        byte[] data = cipher.doFinal(s);
        return new String(data, DEFAULT_CHARSET);
    }


    public static Key buildAesKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The key length equals the digest length, so AES accepts it only if the digest is 16, 24
        // or 32 bytes long.
        return new SecretKeySpec(encryptMD5_Byte(password), "AES");
    }

    public static byte[] encryptMD5_Byte(String buf) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("");
        md.update(buf.getBytes(DEFAULT_CHARSET));
        return md.digest();
    }


    /**
     * Base64 variant without padding; the characters 'i', '+' and '/' are written as escape sequences.
     */
    public static class Base64Codec {
        /**
         * Index in this array is the 6-bit value written for that character.
         */
        public static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
        public static byte[] decodeTable;

        static {
            // Characters missing from the alphabet keep the array's default of 0, so decode reads
            // them as the value 0.
            decodeTable = new byte[256];

            for (int i = 0; i < alphabet.length; i++) {
                decodeTable[alphabet[i]] = (byte) i;
            }

        }

        public static byte[] decode(char[] in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(in.length);

            int buffer = 0;
            int bufferLength = 0;

            for (int i = 0; i < in.length; i++) {
                char currentChar = in[i];

                // An 'i' followed by 'a', 'b' or 'c' is read as an escaped 'i', '+' or '/'.
                // Otherwise the index steps back so the next character is read normally, and the
                // 'i' decodes as itself.
                if (currentChar == 'i') {
                    i++;
                    char nextChar = in[i];
                    if (nextChar == 'a') {
                        currentChar = 'i';
                    } else if (nextChar == 'b') {
                        currentChar = '+';
                    } else if (nextChar == 'c') {
                        currentChar = '/';
                    } else {
                        i--;
                    }
                }

                // Each character adds 6 bits, and a byte is written once at least 8 are held,
                // keeping the leftover bits. For "TQ": T=19 and Q=16 give 1232 over 12 bits, so
                // the loop writes 1232>>4 = 77 (0x4D) and keeps 0. Fewer than 8 trailing bits are
                // dropped, so no padding characters are needed.
                buffer = (buffer << 6) | decodeTable[currentChar];
                bufferLength += 6;

                if (bufferLength > 7) {
                    bufferLength -= 8;
                    out.write(buffer >> bufferLength);
                    buffer &= (1 << bufferLength) - 1;
                }
            }

            return out.toByteArray();
        }


        public static StringBuffer encode(byte[] in) {
            // Capacity of twice the input length is only a size hint; the buffer grows if needed.
            StringBuffer out = new StringBuffer(in.length * 2);
            int buffer = 0;
            int bufferLength = 0;

            for (int i = 0; i < in.length; i++) {
                // Each byte adds 8 bits, and whole 6-bit groups are taken from the top. For byte
                // 0x4D: with 8 bits held it emits alphabet[19] = 'T' and keeps 2 bits holding 1.
                buffer = (buffer << 8) | (in[i] & 0xff);
                bufferLength += 8;

                while (bufferLength > 5) {
                    bufferLength -= 6;
                    char c = alphabet[buffer >> bufferLength];
                    out.append(c == 'i' ? "" : c == '+' ? "" : c == '/' ? "" : String.valueOf(c));
                    buffer &= (1 << bufferLength) - 1;
                }
            }

            // Leftover bits are shifted left to fill a last 6-bit group, so the kept 1 in 2 bits
            // becomes 16 = 'Q' and 0x4D encodes to "TQ". No '=' padding is added.
            if (bufferLength > 0) {
                char c = alphabet[buffer << (6 - bufferLength)];
                out.append(c == 'i' ? "" : c == '+' ? "" : c == '/' ? "" : String.valueOf(c));
            }

            return out;
        }
    }
}
