package app.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app log: every log entry point of the app ends here. Lines go to logcat and are buffered,
 * then appended to the one log file (see {@link LogConfig}) on flush, or when the buffer grows
 * past {@link #BUFFER_LIMIT}. Before init the lines wait in the buffer.
 */
public class LogCore {

    /** Buffered characters that force a write to the file. */
    public static final int BUFFER_LIMIT = 8 * 1024;

    private static final StringBuilder buffer = new StringBuilder();
    private static volatile int logLevel = Log.VERBOSE;

    public static void init(Context context, int level) {
        LogConfig.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void log(Object source, String msg, String tag) {
        log(source, msg, tag, Log.INFO);
    }

    /**
     * Lines of a level below the one given to init are dropped.
     */
    public static void log(Object source, String msg, String tag, int level) {
        if (level < logLevel) {
            return;
        }
        String name = sourceName(source);
        String fullTag = tag == null || tag.isEmpty() ? name : tag;
        try {
            Log.println(Math.min(Math.max(level, Log.VERBOSE), Log.ASSERT), fullTag, String.valueOf(msg));
        } catch (RuntimeException ignored) {
            // logcat is not there on a plain JVM
        }
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        String line = time + " " + Thread.currentThread().getName() + " " + fullTag
                + (fullTag.equals(name) ? "" : "/" + name) + ": " + msg + "\n";
        boolean full;
        synchronized (buffer) {
            buffer.append(line);
            full = buffer.length() >= BUFFER_LIMIT;
        }
        if (full) {
            flush();
        }
    }

    public static void logException(Object source, Throwable e) {
        log(source, String.valueOf(e), "Exception", Log.ERROR);
    }

    public static void logStackTrace(Object source, Throwable e) {
        if (e == null) {
            return;
        }
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        log(source, sw.toString(), "StackTrace", Log.ERROR);
    }

    /**
     * Appends the buffered lines to the log file. Without a log folder (before init) they stay
     * in the buffer.
     */
    public static void flush() {
        File file = LogConfig.getLogFile();
        if (file == null) {
            return;
        }
        synchronized (buffer) {
            if (buffer.length() == 0) {
                return;
            }
            File dir = file.getParentFile();
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                writer.write(buffer.toString());
                buffer.setLength(0);
            } catch (IOException e) {
                Log.w("LogCore", "flush failed: " + e);
            }
        }
    }

    private static String sourceName(Object source) {
        if (source == null) {
            return "App";
        }
        if (source instanceof Class) {
            return ((Class<?>) source).getSimpleName();
        }
        if (source instanceof String) {
            return (String) source;
        }
        String name = source.getClass().getSimpleName();
        return name.isEmpty() ? source.getClass().getName() : name;
    }
}
