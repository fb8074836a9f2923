package com.evrovan.speech.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the request query and cookies before they go to the speech server (URL-safe Base64 of
 * the UTF-8 text, which the server reverses).
 */
public class EncryptUtil {
    public static String getEncryptString(String plain) {
        return encode(plain);
    }

    public static String getEncryptData(String plain) {
        return encode(plain);
    }

    private static String encode(String plain) {
        if (plain == null) {
            return "";
        }
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
