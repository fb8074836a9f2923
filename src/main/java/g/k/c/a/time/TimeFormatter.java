/*
 * Formats timestamps for display. formatTimestamp picks a shorter pattern the closer the time is
 * to now. formatChineseDate prints month, day and hour without padding.
 */
package g.k.c.a.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /**
     * 获取格式化的时间戳
     */
    public static String formatTimestamp(long timestamp) {

        final long currentTimeMillis = System.currentTimeMillis();

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        // MONTH is zero-based; the fields are read in the default time zone.
        final int currentYear = calendar.get(Calendar.YEAR);
        final int currentMonth = calendar.get(Calendar.MONTH);
        final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The same Calendar is reused, so the current fields must be read before this call.
        calendar.setTimeInMillis(timestamp);
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        final SimpleDateFormat simpleDateFormat;

        // The same day shows only the time after the today label, and the same year drops the
        // year. Anything else gets the full date, including a time exactly one year earlier on the
        // same month and day.
        if (currentYear == year) {
            if (currentMonth == month && currentDay == day) {
                simpleDateFormat = new SimpleDateFormat("今天 HH:mm", Locale.getDefault());
            } else {
                simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            }
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
        final Date date = new Date(timestamp);
        return simpleDateFormat.format(date);
    }

    public static String formatChineseDate(long timestamp) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // M, d and H print without zero padding, e.g. 9 rather than 09.
        return new SimpleDateFormat("M月d日H点", Locale.getDefault()).format(calendar.getTime());
    }
}
