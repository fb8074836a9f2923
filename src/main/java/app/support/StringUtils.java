/*
 * Makes random text by drawing indexes into CHARS with one shared Random. It also formats bytes as
 * two-digit hex, with optional capitals and a separator.
 */
package app.support;

import java.util.Locale;
import java.util.Random;

public class StringUtils {
    private static final String CHARS = "0123456789abcdefghigklmnopqrstuvwxyzABCDEFGHIGKLMNOPQRSTUVWXYZ";
    private static final Random RANDOM = new Random();

    public static byte[] randomBytes(int length) {
        int index;
        Random ran = RANDOM;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            index = ran.nextInt(CHARS.length());
            // Each chosen character is ASCII, so the byte cast keeps its value.
            bytes[i] = (byte) CHARS.charAt(index);
        }
        return bytes;
    }

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder();
        Random ran = RANDOM;
        // A length of zero or less gives an empty string.
        while (length-- > 0) {
            int index = ran.nextInt(CHARS.length());
            builder.append(CHARS.charAt(index));
        }
        return builder.toString();
    }

    /**
     * Convert a byte[] to return a String in hex format.
     */
    public static String bytesToHex(byte[] b) {
        return bytesToHexSeparated(b, false, "");
    }

    public static String bytesToHexSeparated(byte[] b, boolean capitals, String separator) {
        StringBuilder resultSb = new StringBuilder(b.length * 2);

        for (int i = 0; i < b.length; i++) {
            // toHexString sign-extends negative bytes: -1 gives "ffffffff", and the last two
            // characters give "ff". Prefixing "00" pads small values: 10 gives "a", then "00a",
            // then "0a".
            String s = "00" + Integer.toHexString(b[i]);
            s = s.substring(s.length() - 2);
            if (capitals) {
                s = s.toUpperCase(Locale.US);
            }
            resultSb.append(s);
            // The separator goes only between bytes, never after the last one.
            if (i < b.length - 1) {
                resultSb.append(separator);
            }
        }

        return resultSb.toString();
    }

}
