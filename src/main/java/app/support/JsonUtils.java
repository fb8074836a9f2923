/*
 * Converts between objects and JSON with a new default Gson for each call. On failure the input
 * text is reported to Tracker, and then the same exception is thrown again, so callers still see
 * it.
 */
package app.support;

import analytics.core.Tracker;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtils {

    public static String toJson(Object src) {
        try {
            return new GsonBuilder().create().toJson(src);
        } catch (Exception e) {
            Tracker.reportException(new Exception("toJsonException,src=" + src));
            // Rethrown unchanged after reporting, so the report is extra and does not replace the
            // caller's error handling.
            throw e;
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return new GsonBuilder().create().fromJson(json, classOfT);
        } catch (Exception e) {
            Tracker.reportException(new Exception("fromJsonException,json=" + json + ",classOfT=" + classOfT));
            throw e;
        }
    }
    public static <T> T fromJsonType(String json, Type type) {
        try {
            return new GsonBuilder().create().fromJson(json, type);
        } catch (Exception e) {
            Tracker.reportException(new Exception("fromJsonException,json=" + json + "" + type));
            throw e;
        }
    }
}
