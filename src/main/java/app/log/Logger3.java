/*
 * Static wrappers that forward each log call to LogCore, with Logger3.class as the source; callers
 * never create an instance.
 */
package app.log;

/**
 * All levels go through LogCore.log with Logger3.class as source; only logError flushes afterwards.
 */
public class Logger3 {

  public static void logException(Throwable e) {
    LogCore.logException(Logger3.class, e);
  }

  public static void logWarning(String tag, String msg) {
    LogCore.log(Logger3.class, msg, tag);
  }

  public static void logInfo(String tag, String msg) {
    LogCore.log(Logger3.class, msg, tag);
  }

  /**
   * Warning, info and debug all make the same call, so LogCore receives no level and cannot tell
   * them apart.
   */
  public static void logDebug(String tag, String msg) {
    LogCore.log(Logger3.class, msg, tag);
  }

  public static void logError(String tag, String msg) {
    LogCore.log(Logger3.class, msg, tag);
    LogCore.flush();
  }

  public static void logStackTrace(Throwable error) {
    LogCore.logStackTrace(Logger3.class, error);
  }
}
