/*
 * Returns "" for null or empty input, otherwise the same string.
 */
package app.support;

public class StringUtil {

    public static String emptyIfNull(String source) {
        if ((source == null) || (source.length() == 0)) {
            return "";
        } else {
            return source;
        }
    }
}
