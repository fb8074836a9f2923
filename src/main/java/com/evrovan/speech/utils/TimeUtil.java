/*
 * Converts between epoch milliseconds and text. It formats timestamps in the default time zone as
 * "yyyy-MM-dd HH:mm:ss.SSS" and gives today's date as "yyyy-MM-dd". It parses UTC
 * "yyyy-MM-dd'T'HH:mm:ss'Z'" strings back to milliseconds.
 */
package com.evrovan.speech.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * @hide
 */
public class TimeUtil {

    public static final String TAG = "TimeUtil";

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String timeStampToRFC3399Format(String timeStamp) {

        String rfc3399Time = null;
        if (!TextUtils.isEmpty(timeStamp)) {
            // Non-numeric input throws NumberFormatException, which is not caught here.
            long timeStampLong = Long.valueOf(timeStamp);
            Date date = new Date(timeStampLong);
            // No zone is set, so the output uses the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            rfc3399Time = format.format(date);
        } else {
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            rfc3399Time = formatter.format(currentTime);
        }
        android.util.Log.i(TAG,"rfc3399Time:"+rfc3399Time);
        return rfc3399Time;
    }

    public static String getToday() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        String today = simpleDateFormat.format(currentTime);
        return today;
    }

    public static long rFC3399FormatToTimeStamp(String rFC3399FormatTime) {
        LogUtil.log(TAG,"rFC3399FormatTime:"+rFC3399FormatTime);
        if (!TextUtils.isEmpty(rFC3399FormatTime)) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                // The input's trailing Z is matched as a literal, so UTC has to be set explicitly
                // for the fields to be read as UTC.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = simpleDateFormat.parse(rFC3399FormatTime);
                long timeStamp = date.getTime();
                return timeStamp;
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtil.loge(TAG,"rFC3399FormatToTimeStamp,ParseException");
            }

        }

        // Returned for empty input and for text that does not parse.
        return -1;
    }
}
