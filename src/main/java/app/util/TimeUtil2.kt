/*
 * Static helpers in a companion object that turn second and millisecond durations into zero-padded
 * clock strings, round durations up to whole seconds or minutes, read formatted string resources,
 * and check free data storage. Some helpers build on others: formatSecondsOrDefault delegates to
 * formatTime, and formatMillisAsClock rounds up through millisToSecondsCeil before formatting.
 */
package app.util

import app.provider.AppProvider
import app.util.zip.FileIOUtils

class TimeUtil2 {
    companion object TimeFormatter {
        /**
         * Substitutes one format argument into the string resource, using the application
         * resources held by AppProvider.
         */
        fun getFormattedString(resId: Int, formatArgs : String):String {
            return AppProvider.instance.application.resources.getString(resId,formatArgs)
        }

        fun getStringWithEmptyArg(resId: Int):String {
            // Fills the resource's format argument with an empty string.
            return AppProvider.instance.application.resources.getString(resId,"")
        }

        /**
         * Produces HH:MM:SS, with hours padded to two digits and never wrapping; e.g. 3725 gives
         * 01:02:05.
         */
        fun formatSeconds(seconds: Int): String {
            val mSeconds = seconds % 60
            val mMinutes = seconds / 60
            val mHours = mMinutes / 60
            val minutes = mMinutes % 60
            return (if (mHours < 10) "0" + mHours + ":" else mHours.toString() + ":") + (if (minutes < 10) "0" + minutes else minutes.toString()) + ":" + (if (mSeconds < 10) "0" + mSeconds else mSeconds.toString())
        }
        /**
         * 注意，返回的是ceil后的
         */
        fun toMinutesCeil(durationSeconds:Long, factor:Float):Long {
            // Non-positive durations give 1. Otherwise the scaled seconds are truncated and
            // rounded up to minutes; e.g. 90 s with factor 1.5 is 135 s, which is 2 minutes with
            // 15 s left over, so 3.
            if(durationSeconds > 0) {
                val totalSeconds = durationSeconds * factor
                var ret = (totalSeconds).toLong()/60
                val seconds = (totalSeconds).toLong() % 60
                if (seconds != 0L) {
                    ret++
                }
                return ret
            }else {
                return 1
            }
        }

        /**
         * 注意，返回的是ceil后的
         */
        fun millisToSecondsCeil(millis:Long):Long {
            // Integer seconds plus one for any positive remainder; e.g. 1000 gives 1 and 1001
            // gives 2.
            return millis/1000+ (if(millis%1000>0) 1 else 0)
        }

        fun formatSecondsOrDefault(seconds: Int):String {
            // Zero or negative input displays as 00:00:01 instead of 00:00:00.
            if(seconds > 0) {
                return formatTime(seconds.toLong())
            }else {
                return formatTime(1)
            }
        }

        fun formatTime(useTime: Long, ms:Boolean = false): String {
            if (ms) {
                // In ms mode useTime is milliseconds and this is hundredths of a second; e.g.
                // 65432 gives 43, and a negative remainder shows as 00.
                var ms = (useTime % 1000) / 10
                val format = if (ms < 0L) {
                    "00"
                } else if (ms < 10) {
                    "0" + ms.toLong()
                } else {
                    ms.toInt().toString()
                }
                val seconds = useTime / 1000 % 60
                val minutes = useTime / 1000 / 60 % 60
                val hour = useTime / 1000 / 60 / 60
                val second = if (seconds < 10) {
                    "0" + seconds
                } else {
                    "" + seconds
                }
                val minute = if (minutes < 10) {
                    "0" + minutes
                } else {
                    "" + minutes
                }
                val hours = if (hour < 10) {
                    "0" + hour
                } else {
                    "" + hour
                }
                // Under an hour the result is MM:SS:cc; e.g. 65432 gives 01:05:43. From one hour
                // it drops the hundredths and becomes HH:MM:SS; e.g. 3661000 gives 01:01:01.
                if (hour == 0L) {
                    return "$minute:$second:$format"
                }
                return "$hours:$minute:$second"
            }else {
                // Without ms, useTime is seconds and the result is HH:MM:SS with unbounded hours;
                // e.g. 3725 gives 01:02:05.
                val sec = (useTime % 60).toInt()
                val minutes =  useTime/60
                val min = minutes % 60
                val hour = minutes / 60
                val minuteText = if (min < 10) "0" + min else (min).toString()
                val secondText = if (sec < 10) "0" + sec else (sec).toString()
                val hourText = if (hour < 10) "0" + hour + ":" else (hour).toString() + ":"
                return "$hourText$minuteText:$secondText"
            }
        }


        /**
         * format millis as clock
         */
        fun formatMillisAsClock(millis:Long):String {
            // Rounds up to whole seconds first, so 59001 ms displays as 01:00.
            val totalSeconds = millisToSecondsCeil(millis)
            val seconds = (totalSeconds%60)/1
            val minutes =  (totalSeconds/60)%60
            val hour = (totalSeconds/60)/60
            val minuteText = if (minutes < 10) "0" + minutes else (minutes).toString()
            val secondText = if (seconds < 10) "0" + seconds else (seconds).toString()
            // The hour part appears only when it is nonzero, giving MM:SS under an hour and
            // HH:MM:SS from then on.
            var hourText = if (hour >= 10) {
                (hour).toString()+":"
            }else if (hour in 1..9) {
                "0$hour:"
            }else {
                ""
            }
            return "$hourText$minuteText:$secondText"
        }


        /**
         * Unlike formatMillisAsClock, this truncates partial seconds and always shows hours; e.g.
         * 59999 gives 00:00:59.
         */
        fun formatMillis(ms: Long): String {
            val seconds = ms / 1000 % 60
            val minutes = ms / 1000 / 60 % 60
            val hour = ms / 1000 / 60 / 60

            val second = if (seconds < 10) "0$seconds" else "$seconds"
            val minute = if (minutes < 10) "0$minutes" else "$minutes"
            val hours = if (hour < 10) "0$hour" else "$hour"

            return "$hours:$minute:$second"
        }

        fun hasEnoughStorage():Boolean {
            // True only when more than 100 MiB (104857600 bytes) is available, as reported by
            // FileIOUtils.
            return FileIOUtils.getDataAvailableBytes() > 100*1024*1024
        }
    }
}
