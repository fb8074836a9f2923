/*
 * Sends a keyboard event of type 11 carrying the device id at most once per local calendar day
 * after a success. Within the same day it retries no more than hourly while the last attempt is
 * newer than the last success. The decision compares two stored times, the last attempt and the
 * last success, with the current time.
 */
package app.report;

import android.content.Context;

import app.stats.data.Event;
import app.support.DeviceInfo2;
import app.support.LogUtils;
import app.support.PreferenceHelper;

import java.util.Calendar;

public class KeyboardReporter {

    public String deviceId;
    public KeyboardReportManager reporter;
    public static KeyboardReporter instance;

    public KeyboardReporter(Context c) {
        deviceId = DeviceInfo2.getDeviceInfo(c).getDeviceId();
        reporter = KeyboardReportManager.getInstance(c);
    }

    public static synchronized KeyboardReporter getInstance(Context c) {
        if (instance == null) {
            instance = new KeyboardReporter(c);
        }
        return instance;
    }

    public void reportIfNeeded(Context context, long currentTime) {
        long lastSuccessTime = PreferenceHelper.getLong(context, "keyboard_last_success", 0);
        long lastReportTime = PreferenceHelper.getLong(context, "keyboard_last_report", 0);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTime);

        boolean report = true;

        // An attempt newer than the last success means that attempt did not succeed. A retry is
        // allowed on a new day or more than 3,600,000 ms (one hour) later: after a 10:00 attempt,
        // 10:30 gives no report and 11:01 gives one.
        if (lastReportTime > lastSuccessTime) {
            // 已上报，但未成功送达，检查是否在1小时内，避免频繁上报
            Calendar last = Calendar.getInstance();
            last.setTimeInMillis(lastReportTime);
            if (last.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) ||
                    last.get(Calendar.YEAR) != now.get(Calendar.YEAR) ||
                    currentTime - lastReportTime > 0x36EE80) {
                // 日期已跨天或时间差大于1小时
                report = true;
            } else {
                report = false;
            }
        } else {
            Calendar last = Calendar.getInstance();
            last.setTimeInMillis(lastSuccessTime);
            // After a success, only a new calendar day allows another send. Both day of year and
            // year are compared so that 1 January follows 31 December.
            if (last.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) ||
                    last.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                // 日期已跨天
                report = true;
            } else {
                report = false;
            }
        }
        LogUtils.logDebug("KeyBoardManager", "report report=" + report);
        if (report) {
            reporter.reportEvent(new Event(11, currentTime, deviceId, ""));
        }
    }
}
