/*
 * Hashes text or bytes with SHA-1 or MD5 and renders the digest as lowercase hex. The String
 * overloads encode as UTF-8 first, and any checked failure from the digest is rethrown as a
 * RuntimeException.
 */
package com.evrovan.pay.sdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class HashUtils {
    
    public static String HEX_DIGITS = "0123456789abcdef";
    
    public static final Charset charset = Charset.forName("UTF-8");
    
    public static String sha1(String input) {
        return sha1(input.getBytes(charset));
    }
    
    /**
     * 返回sha1哈希值
     */
    public static String sha1(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.reset();
            messageDigest.update(bytes);
            byte[] input = messageDigest.digest();
            return HashUtils.toHex(input);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public static String md5(String input) {
        return md5(input.getBytes(charset));
    }
    
    /**
     * 返回md5哈希值
     */
    public static String md5(byte[] bytes) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] result = md5.digest(bytes);
            return HashUtils.toHex(result);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * 二进制转16进制
     */
    public static String toHex(byte[] input) {
        StringBuilder sb = new StringBuilder();
        // Each byte yields two characters, high nibble first. For byte 0xAB (-85), (-85 >>> 4) &
        // 0x0F = 10 gives 'a', then -85 & 0x0F = 11 gives 'b'. A 20-byte SHA-1 digest becomes 40
        // characters, and a 16-byte MD5 digest becomes 32.
        for (int i = 0; i < input.length; i++) {
            sb.append(HashUtils.HEX_DIGITS.charAt((input[i] >>> 4) & 0x0F));
            sb.append(HashUtils.HEX_DIGITS.charAt(input[i] & 0x0F));
        }
        return sb.toString().toLowerCase();
    }
}
