/*
 * Concatenates a list of short or byte arrays into one new array in two passes. The first pass
 * sums the lengths to size the result, and the second copies each array at a running offset.
 */
package com.evrovan.speech.utils;

import java.util.List;

/**
 * 数组拼接工具
 */
public class ShortByteUtil {
    /** Joins the arrays in order; null entries are skipped. */
    public static short[] shortMergerAll(List<short[]> list) {
        // For example, [1,2], null, [3] gives [1,2,3]. An empty list gives an empty array, and a
        // null list throws.
        int length = 0;
        for (short[] item : list) {
            length += item != null ? item.length : 0;
        }
        short[] result = new short[length];
        int pos = 0;
        for (short[] item : list) {
            if (item != null) {
                System.arraycopy(item, 0, result, pos, item.length);
                pos += item.length;
            }
        }
        return result;
    }

    /** Joins the arrays in order; null entries are skipped. */
    public static byte[] byteMergerAll(List<byte[]> list) {
        // Same two-pass scheme as the short version, for bytes.
        int length = 0;
        for (byte[] item : list) {
            length += item != null ? item.length : 0;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] item : list) {
            if (item != null) {
                System.arraycopy(item, 0, result, pos, item.length);
                pos += item.length;
            }
        }
        return result;
    }
}
