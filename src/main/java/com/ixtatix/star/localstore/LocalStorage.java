/*
 * Reads a byte flag for a key through the native U library, giving -1 whenever the flag cannot be
 * read.
 */
package com.ixtatix.star.localstore;

import com.ixtatix.star.zero.U;

public class LocalStorage {
    public boolean ready;

    public LocalStorage(LocalStorageConfig config) {

    }

    @SuppressWarnings("unused")
    public static final class Holder {
        public static final LocalStorage instance = new LocalStorage(null);
    }

    public byte readFlag(String packageName, String pkgJointKey) {
        if (!ready)
            throw new RuntimeException("LocalStorage has not been initiated.");

        long currentTimeMillis = System.currentTimeMillis();
        byte value = -1;

        // read the flag through the native lib when it is loaded
        if (U.sHasLSDK) {
            try {
                // A native library that lacks this method throws NoSuchMethodError, which is
                // caught here, leaving -1.
                value = U.e(pkgJointKey, currentTimeMillis);
            } catch (java.lang.NoSuchMethodError e) { //Lib version mismatch
                e.printStackTrace();
            }
        }

        return value;
    }
}
