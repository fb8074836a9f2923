/*
 * Wraps one shared Gson instance so that JSON conversion does not throw to callers. Parse failures
 * return null after a printed stack trace, and a failed serialization returns an empty string.
 */
package app.provider;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {

    public static Gson gson = new Gson();

    public static <T> T fromJson(String jsonText, Type objectType) {
        // Null or empty text returns null without calling Gson.
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }
        T result = null;
        try {
            result = gson.fromJson(jsonText, objectType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The type must describe a list, such as a TypeToken of List of the element type, or the
     * unchecked result fails where the caller uses it.
     */
    public static <T> List<T> fromJsonList(String jsonText, Type type) {
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }
        List<T> result = null;
        try {
            result = gson.fromJson(jsonText, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toJson(Object object) {
        String json = "";
        try {
            json = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
