/*
 * Wraps a native cipher as text helpers. The static initializer loads the native library before
 * either native method can run. encryptString and decryptString convert between strings and bytes,
 * call the native methods, and pass results through the project's Base64 helper. Loading tries the
 * library by name first, then a file under the app's files directory, using device-protected
 * storage where available. Both helpers return null, never throwing an Exception, when the input
 * is empty, the native result is null, or an Exception occurs.
 */
package com.evrovan.passportsdk.codec;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.passportsdk.util.Base64;
import com.evrovan.passportsdk.util.ContextUtil;

import java.io.File;
import java.nio.charset.Charset;

public class EncryptTool {
    static {
        // An empty path selects the by-name load with its file fallback in loadUpdCoreLibrary.
        loadNativeLibrary("");
    }


    /**
     * Implemented in the loaded native library; the string helpers treat a null return from either
     * method as failure.
     */
    public static native byte[] encryptAES(byte[] src);


    public static native byte[] decryptAES(byte[] input);


    /**
     * A non-empty libPath is loaded as an absolute file path, while null or empty falls back to
     * loadUpdCoreLibrary.
     */
    public static void loadNativeLibrary(String libPath) {
        if (!TextUtils.isEmpty(libPath)) {
            System.load(libPath);
        } else {
            loadUpdCoreLibrary();
        }
    }

    public static String encryptString(String normal) {
        if (TextUtils.isEmpty(normal)) {
            return null;
        }

        try {
            byte[] src = normal.getBytes(Charset.forName("UTF-8"));
            byte[] des = encryptAES(src);
            if (des == null) {
                return null;
            }
            return Base64.encode(des);
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so callers only ever see null.
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptString(String cipher) {
        if (TextUtils.isEmpty(cipher)) {
            return null;
        }

        try {
            byte[] decodeBase64 = Base64.decode(cipher);
            byte[] des = decryptAES(decodeBase64);
            if (des == null) {
                return null;
            }
            // Uses the platform default charset, which on Android is UTF-8, matching the explicit
            // encoding in encryptString.
            return new String(des);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加载 sogouupdcore 的动态链接库
     */
    public static void loadUpdCoreLibrary() {
        try {
            System.loadLibrary("sogouupdcore");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();

            //默认方式加载不成功，尝试从 device protected storage 目录下的 .dict 加载
            Context appContext = ContextUtil.getAppContext();
            if (appContext != null) {
                try {
                    // This method exists only from API 24; on older systems the NoSuchMethodError
                    // is caught and the original context is kept.
                    appContext = appContext.createDeviceProtectedStorageContext();
                } catch (NoSuchMethodError e1) {
                    // 系统不支持时沿用原 Context
                }
                File filesDir = appContext.getFilesDir();
                String abs = filesDir.getAbsolutePath() + "/.dict";
                String path = abs + "/libsogouupdcore.so";

                try {
                    // If this also fails, the native methods stay unbound and calling them throws
                    // UnsatisfiedLinkError, an Error that the catch (Exception) blocks above do
                    // not catch.
                    System.load(path);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
