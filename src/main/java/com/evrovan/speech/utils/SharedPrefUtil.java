/*
 * Wraps one private SharedPreferences file, whose key constants cover a voice print token and its
 * begin and end times. Every method throws IllegalArgumentException for a null context or empty
 * key. Plain put methods use commit, block until the write finishes and return whether it
 * succeeded. The Asynchronous variants use apply and return at once. Reads fall back to a default
 * when the key is absent.
 */
package com.evrovan.speech.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * @hide
 */
public class SharedPrefUtil {

    public static final String SPEECH_SP_NAME = "sougou_speech_sp";
    public static final String SP_KEY_VOICE_PRINT_TOKEN = "voice_print_token";
    public static final String SP_KEY_VOICE_PRINT_TOKEN_END_TIME = "voice_print_token_end_time";
    public static final String SP_KEY_VOICE_PRINT_TOKEN_BEBIN_TIME = "voice_print_token_begin_time";

    public static String getString(Context context, String key) {
        if (context == null) {
            throw new IllegalArgumentException("SharedPrefUtil getString context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("SharedPrefUtil getString key is null");
        }
        // An absent key reads as the empty string, not null.
        return context.getSharedPreferences(SPEECH_SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean putString(Context context, String key, String value) {
        if (context == null) {
            throw new IllegalArgumentException("SharedPrefUtil putString context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("SharedPrefUtil putString key is null");
        }
        // commit writes to disk on the calling thread and returns false if the write failed.
        return context.getSharedPreferences(SPEECH_SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void putStringAsynchronous(Context context, String key, String value) {
        if (context == null) {
            throw new IllegalArgumentException("SharedPrefUtil putString context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("SharedPrefUtil putString key is null");
        }
        // apply updates memory immediately and writes to disk in the background, with no success
        // result.
        context.getSharedPreferences(SPEECH_SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        if (context == null) {
            throw new IllegalArgumentException("SharedPrefUtil getInt context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("SharedPrefUtil getInt key is null");
        }
        // An absent key reads as 1, not 0, so a stored 1 cannot be told apart from a missing
        // value.
        return context.getSharedPreferences(SPEECH_SP_NAME, Context.MODE_PRIVATE).getInt(key, 1);
    }

    public static boolean putInt(Context context, String key, int value) {
        if (context == null) {
            throw new IllegalArgumentException("SharedPrefUtil putInt context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("SharedPrefUtil putInt key is null");
        }
        return context.getSharedPreferences(SPEECH_SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void putIntAsynchronous(Context context, String key, int value) {
        if (context == null) {
            throw new IllegalArgumentException("SharedPrefUtil putInt context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("SharedPrefUtil putInt key is null");
        }
        context.getSharedPreferences(SPEECH_SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

}
