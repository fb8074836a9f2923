package app.provider;

import android.support.annotation.NonNull;

import java.util.Collection;

public class StringUtils {

    /**
     * <p>Checks if a String is whitespace, empty ("") or null.</p>
     *
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param str the String to check, may be null
     * @return <code>true</code> if the String is null, empty or whitespace
     */
    public static boolean isBlank(String str) {
        // Character.isWhitespace excludes U+00A0, so a string of non-breaking spaces is not blank.
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>Checks if a String is empty ("") or null.</p>
     *
     * <pre>
     * StringUtils.isEmpty(null)      = true
     * StringUtils.isEmpty("")        = true
     * StringUtils.isEmpty(" ")       = false
     * StringUtils.isEmpty("bob")     = false
     * StringUtils.isEmpty("  bob  ") = false
     * </pre>
     *
     * @param str the String to check, may be null
     * @return <code>true</code> if the String is empty or null
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    @NonNull
    public static String join(@NonNull String delimiter, @NonNull Collection<String> values) {
        if (values != null && values.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int index = 0;
            for (String value : values) {
                index++;
                builder.append(value);
                if (delimiter != null && index < values.size()) {
                    builder.append(delimiter);
                }
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * The default comes back on null, empty, non-numeric or out-of-range input. Both "2147483648"
     * and " 5" give the default, since there is no trimming; "+5" gives 5.
     */
    public static int parseIntOrDefault(String s, int defaultValue) {
        if (isEmpty(s)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Never returns null.
     */
    public static String nullToEmpty(String s) {
        String value = s;
        if (value == null) {
            value = "";
        }
        return value;
    }

}
