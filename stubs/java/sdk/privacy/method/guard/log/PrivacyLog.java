/*
 * Stand-in for the privacy compliance monitor SDK's log (not served): writes to logcat.
 */
package sdk.privacy.method.guard.log;

import android.util.Log;

public class PrivacyLog {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
