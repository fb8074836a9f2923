package com.evrovan.speech.utils;

/**
 * 数值计算
 */
public class MathUtil {
    /** Quotient rounded to two decimals, 0 when the divisor is 0. */
    public static double divide(long dividend, long divisor) {
        if (divisor == 0) {
            return 0;
        }
        return Math.round(dividend * 100.0 / divisor) / 100.0;
    }
}
