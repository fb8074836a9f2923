/*
 * Resolves single color attributes from the context's theme. Each getter asks
 * obtainStyledAttributes for one attribute, reads index 0 with 0 as the fallback, recycles the
 * array and returns the copied int.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.TypedValue;

import com.evrovan.dictation.ui.R;

public class ThemeColors {

    /**
     * 获取主题颜色
     */
    @ColorInt
    public static int getAccentColor(@NonNull Context context) {
        TypedValue typedValue = new TypedValue();
        TypedArray arr = context.obtainStyledAttributes(typedValue.data, new int[]{ R.attr.colorAccent });
        int accentColor = arr.getColor(0, 0);
        // The TypedArray must not be used after recycle. The color was already copied into
        // accentColor, so returning it afterwards is fine.
        arr.recycle();
        return accentColor;
    }

    // 获取点击时涟漪的颜色
    public static int getHighlightColor(@NonNull Context context) {
        TypedValue typedValue = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{ R.attr.colorControlHighlight });
        int highlightColor = a.getColor(0, 0);
        a.recycle();
        return highlightColor;
    }

    @ColorInt
    public static int getPrimaryColor(@NonNull Context context) {
        TypedValue typedValue = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{ R.attr.colorPrimary });
        int primaryColor = a.getColor(0, 0);
        a.recycle();
        return primaryColor;
    }

}
