/*
 * Converts between dp and px in two ways: with a Context's display density, rounding by adding 0.5
 * before truncating, or with the system display metrics through TypedValue, which truncates.
 * dpToPxScaled uses a factor based on the screen's shorter side instead of density, cut to two
 * decimals by a lazily built static DecimalFormat.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.TypedValue;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DisplayUtils {
    public DisplayUtils() {
    }

    public static int dpToPxInt(int dp) {
        // Uses system metrics rather than a Context and truncates, e.g. 1.5 dp at density 2.75
        // gives 4.125 and then 4.
        return (int)dpToPxFloat((float)dp);
    }

    public static int dpToPx(@NonNull Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive results half up: 3 dp at density 2.75 is 8.25, then 8.75,
        // cast to 8.
        return (int)(dp * scale + 0.5F);
    }

    public static int pxToDp(@NonNull Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(px / scale + 0.5F);
    }

    public static float dpToPxFloat(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getMinScreenSide(@NonNull Context context) {
        return Math.min(context.getResources().getDisplayMetrics().heightPixels, context.getResources().getDisplayMetrics().widthPixels);
    }

    public static int dpToPxScaled(@NonNull Context context, float dp) {
        return (int)(dp * getScaleFactor(context) + 0.5F);
    }

    // 以屏幕短边为基准计算缩放系数，保留两位小数（向下取整）
    public static float getScaleFactor(@NonNull Context context) {
        float scaleFactor;

        try  {
            int minScreenSide = getMinScreenSide(context);
            // A short side of 1080 gives 3.0; 600 gives 1.875, floored to 1.87; zero or less falls
            // back to density.
            if(minScreenSide >= 720) {
                scaleFactor = (float)minScreenSide / 360.0F;
            } else if(minScreenSide <= 0) {
                scaleFactor = context.getResources().getDisplayMetrics().density;
            } else {
                scaleFactor = (float)minScreenSide / 320.0F;
            }
            // Created once and reused; US symbols keep "." as the decimal point so parseFloat can
            // read the text, and grouping size 0 keeps separators out.
            if(formatter == null) {
                (formatter = new DecimalFormat()).setMaximumFractionDigits(2);
                formatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                formatter.setGroupingSize(0);
                formatter.setRoundingMode(RoundingMode.FLOOR);
            }
            scaleFactor = Float.parseFloat(formatter.format((double) scaleFactor));

        } catch (Exception e) {
            // Also reached when parseFloat rejects the formatted text.
            scaleFactor = context.getResources().getDisplayMetrics().density;
        }

        return scaleFactor;
    }

    /**
     * Shared by every getScaleFactor call once it has been built.
     */
    public static DecimalFormat formatter;

}
