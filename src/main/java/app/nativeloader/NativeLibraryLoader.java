package app.nativeloader;

import android.content.Context;

/**
 * Loads the app's native libraries by name.
 */
public class NativeLibraryLoader {

    public static void load(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
