/*
 * Sets up the shared event report manager for crash events: its own cache directory, endpoint,
 * thread name and last-report key, and a payload of device info plus events. Reports are limited
 * to one per hour and also require Wi-Fi. After each send it calls the callback given at creation.
 */
package app.report;

import android.content.Context;

import app.support.DeviceInfo2;
import app.support.JsonUtils;
import app.support.PreferenceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExceptionReporter extends EventReportManager {

    public interface ReportCallback {
        void onReport();
    }

    public static ExceptionReporter instance;

    public ReportCallback callback;

    public ExceptionReporter(Context context, ReportCallback callback) {
        super(context);
        this.callback = callback;
        // Allows up to 10 MiB (10,485,760 bytes) of payload and 1000 events per send.
        maxPayloadSize = 0xA00000; // 10M
        maxEventCount = 1000;
        lastReportKey = "last_report_time_ex";
        // The last send time survives restarts through preferences. A stored 0 means nothing has
        // been sent, so the first check passes once Wi-Fi is connected.
        lastSendTime = PreferenceHelper.getPrefs(context).getLong(lastReportKey, 0);
        // One hour in milliseconds.
        reportInterval = 3600000L;
    }

    /**
     * Only the first caller's callback is kept; later calls return the same instance.
     */
    public static synchronized ExceptionReporter getInstance(Context context, ReportCallback callback) {
        if (instance == null) {
            instance = new ExceptionReporter(context, callback);
        }

        return instance;
    }

    public boolean shouldReport(long timestamp) {
        // The current time must be strictly past last send plus one hour. After a send at
        // 10,000,000 ms, the next report is allowed after 13,600,000 ms.
        return lastSendTime + reportInterval < timestamp && DeviceInfo2.isWifiConnected(context);
    }

    @Override
    public void initCache() {
        // Allows at most five cache files, each of which can grow through merging up to 10 MiB.
        cache = new EventFileCache(context, getCacheName(), 5, 10485760);
    }

    @Override
    public String getPath() {
        return "/api/v1/exception";
    }

    @Override
    public String getCacheName() {
        return "ex_event_cache";
    }

    @Override
    public String getThreadName() {
        return "ExEventReportThread";
    }

    @Override
    public void onSendComplete() {
        callback.onReport();
    }

    @Override
    public String toJson(List events) {
        Map<String, Object> reportData = new HashMap<String, Object>();
        reportData.put("device", DeviceInfo2.getDeviceInfo(context));
        reportData.put("events", events);

        return JsonUtils.toJson(reportData);
    }
}
