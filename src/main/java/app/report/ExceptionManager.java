/*
 * When auto tracking is on, installs itself as the process-wide uncaught exception handler,
 * records each crash synchronously into EventStorage, and then passes the crash to the handler
 * installed before it. Reporting happens later on a dedicated worker thread. tryReport or the
 * reporter's completion callback posts reportTask, which drains up to maxRecords stored crashes
 * into the reporter and asks it to send them. The manager and its reporter are process singletons
 * obtained through getInstance.
 */
package app.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import analytics.core.Tracker;
import app.stats.data.Event;
import app.stats.data.event.ExData;
import app.provider.Md5Utils;
import app.support.DeviceInfo2;
import app.support.LogUtils;
import app.support.TaskExecutor;

import java.util.List;
import java.util.Map;

public class ExceptionManager implements Thread.UncaughtExceptionHandler {

    public static final String TAG = ExceptionManager.class.getCanonicalName();

    public static ExceptionManager instance;
    public ExceptionReporter reporter;
    public EventStorage storage;
    public Handler workerHandler = null;
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Upper bound on the records taken from storage in one report pass.
     */
    public static int maxRecords = 5;

    public ExceptionManager(Context context) {
        // Field initializers have already run at this point, so flushCallback is set when it is
        // passed to the reporter.
        reporter = ExceptionReporter.getInstance(context, flushCallback);

        storage = new EventStorage(context);

        HandlerThread thread = new HandlerThread("ExWorker");
        thread.start();
        // reportTask runs on this looper, so storage draining and event handoff stay off the
        // calling thread.
        workerHandler = new Handler(thread.getLooper());
        final boolean autoTrack = (Tracker.isAutoTrack());
        LogUtils.logInfo(TAG , "[ExManager] catch exception enable = " + autoTrack);
        if (autoTrack) {
            if (Thread.getDefaultUncaughtExceptionHandler() != this) {
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(this);
            }
        }
    }

    public static int getMaxRecords() {
        return maxRecords;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        // Type 6 marks the record as an uncaught crash.
        handleException(thread, ex, Thread.getAllStackTraces(),
                System.currentTimeMillis(), 6);
        // Passing the crash on lets the earlier handler, often the platform's, finish handling it
        // as usual. The second check skips it when it is the current default handler.
        if (defaultHandler != null && defaultHandler != Thread.getDefaultUncaughtExceptionHandler()) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public static synchronized ExceptionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExceptionManager(context);
        }

        return instance;
    }

    public void handleException(Thread thread, Throwable ex, Map<Thread, StackTraceElement[]> traces, long timestamp,
                                int type) {
        // Written at once and synchronously, since the process may end right after; tryReport
        // sends it at a later start.
        ExData data = new ExData();
        data.type = type;
        // The id is the MD5 of the full stack trace text, so identical crashes share one file and
        // one index entry.
        data.id = Md5Utils.md5(Log.getStackTraceString(ex));
        data.timestamp = timestamp;
        data.appVersion = DeviceInfo2.getDeviceInfo(reporter.context).getAppVersion();
        storage.saveEvent(data, thread.getId());
    }

    public void tryReport(long currentTime) {
        // Reports only when logging is enabled and the reporter's hourly and Wi-Fi conditions
        // hold; the work itself runs on the worker thread.
        if (Tracker.isLogEnabled() && reporter.shouldReport(currentTime)) {
            workerHandler.post(reportTask);
        }
    }

    public TaskExecutor.SafeRunnable reportTask = new TaskExecutor.SafeRunnable() {
        @Override
        public void doWork() {
            long timestamp = System.currentTimeMillis();
            List<ExData> exList = storage.takeEvents(getMaxRecords());
            if (exList.size() > 0) {
                for (int i = 0; i < exList.size(); i++) {
                    ExData ex = exList.get(i);
                    String version = ex.appVersion;
                    // The stored version moves into the Event instead, and all events in one pass
                    // share the pass start time.
                    ex.appVersion = null;
                    ex.timestamp = 0;
                    // 上报时去掉版本和时间戳
                    reporter.addEvent(new Event(ex.type, timestamp, version, ex));
                }
                reporter.scheduleReport();
            }
        }
    };

    public ExceptionReporter.ReportCallback flushCallback = new ExceptionReporter.ReportCallback() {
        @Override
        public void onReport() {
            // Each completed send posts another drain, so a backlog larger than maxRecords is sent
            // over several passes.
            workerHandler.post(reportTask);
        }
    };
}
