package app.log;

import android.content.Context;

import java.io.File;

/**
 * Where the app log lives: one folder "log" under the app's files folder. The log-upload job packs
 * this folder.
 */
public class LogConfig {

    public static final String LOG_DIR_NAME = "log";
    public static final String LOG_FILE_NAME = "app.log";

    private static volatile String logDir;

    public static void init(Context context) {
        logDir = new File(context.getFilesDir(), LOG_DIR_NAME).getAbsolutePath();
    }

    /**
     * Null until the log has been initialised with a context.
     */
    public static String getLogDir() {
        return logDir;
    }

    public static File getLogFile() {
        String dir = logDir;
        return dir == null ? null : new File(dir, LOG_FILE_NAME);
    }
}
