package app.kit.common.ui.web;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.WebView;

import app.util.process.ProcessUtils;

/**
 * Prepares the WebView environment once per process before the first WebView is used.
 */
public final class WebEnvironment {
    public static boolean initialized = false;

    public static synchronized void init(@NonNull Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // WebView keeps one data directory per process: every process but the main one needs its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !ProcessUtils.isMainProcess(context)) {
            WebView.setDataDirectorySuffix(ProcessUtils.getProcessName());
        }
    }
}
