/*
 * Logs through android.util.Log, prefixing every tag with "ExampleSdk_". A message is written only
 * when the global level is at or below its priority. Each method returns Log's result, or 0 when
 * the message is suppressed.
 */
package app.support;

import android.util.Log;

public class LogUtils {
    /**
     * Shared by all callers. The default ERROR lets only error calls through, and setting DEBUG
     * enables all four methods.
     */
    static public int level = Log.ERROR;

    static public void setLevel(int level) {
        LogUtils.level = level;
    }

    static public int logError(String tag, String msg) {
        int code = 0;
        if (level <= Log.ERROR) {
            code = Log.e("ExampleSdk_" + tag, msg);
        }
        return code;
    }

    static public int logInfo(String tag, String msg) {
        int code = 0;
        if (level <= Log.INFO) {
            code = Log.i("ExampleSdk_" + tag, msg);
        }
        return code;
    }

    static public boolean isDebugEnabled() {
        return level <= Log.DEBUG;
    }

    static public int logDebug(String tag, String msg) {
        int code = 0;
        if (level <= Log.DEBUG) {
            code = Log.d("ExampleSdk_" + tag, msg);
        }
        return code;
    }

    static public int logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        int code = 0;
        if (level <= Log.ERROR) {
            code = Log.e("ExampleSdk_" + tag, msg, throwable);
        }
        return code;
    }

}
