package app.support;

import android.util.Log;

public class LogUtils {
    static public int level = 6;

    static public void setLevel(int level) {
        LogUtils.level = level;
    }

    static public int logError(String tag, String msg) {
        int code = 0;
        if (level <= 6) {
            code = Log.e("ExampleSdk_" + tag, msg);
        }
        return code;
    }

    static public int logInfo(String tag, String msg) {
        int code = 0;
        if (level <= 4) {
            code = Log.i("ExampleSdk_" + tag, msg);
        }
        return code;
    }

    static public boolean isDebugEnabled() {
        return level <= 3;
    }

    static public int logDebug(String tag, String msg) {
        int code = 0;
        if (level <= 3) {
            code = Log.d("ExampleSdk_" + tag, msg);
        }
        return code;
    }

    static public int logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        int code = 0;
        if (level <= 6) {
            code = Log.e("ExampleSdk_" + tag, msg, throwable);
        }
        return code;
    }

}
