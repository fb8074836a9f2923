package com.ixtatix.star.zero;

/**
 * The SDK's native local store (libixtatixls). sHasLSDK tells whether it loaded.
 */
public class U {
    public static boolean sHasLSDK;

    static {
        try {
            System.loadLibrary("ixtatixls");
            sHasLSDK = true;
        } catch (Throwable e) {
            sHasLSDK = false;
        }
    }

    /**
     * The flag stored for key: 0 the first time the key is read, 1 after; time is when it is read.
     */
    public static native byte e(String key, long time);
}
