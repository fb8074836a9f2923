package ui.theme;

import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 修改TextView的缩放比例的类
 */
public class TextViewScaler {
    /**
     * 缩放text大小，通过对应的比例实现，直接通过textview
     *
     * @param textView  用于操作的TextView
     * @param scale     对应的缩放比例(> 1.0f放大/1.0f无效/< 1.0f缩小)
     */
    public static void scaleTextSize(@NonNull final TextView textView, final float scale) {
        // getTextSize is in pixels, so the size is set in PX to avoid a second density scaling.
        // E.g. 30px × 1.5 = 45px. Repeated calls compound.
        final float originalTextSize = textView.getTextSize();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize * scale);
    }

    /**
     * 缩放TextView的最大宽度限定
     *
     * @param textView 需要操作的TextView
     * @param scale    对应的缩放比率
     */
    public static void scaleMaxWidth(@NonNull final TextView textView, final float scale) {
        final float originalMaxWidth = textView.getMaxWidth();
        // The float-to-int cast truncates. It also saturates, so the default Integer.MAX_VALUE
        // stays unlimited for a scale of 1 or more.
        textView.setMaxWidth((int) (originalMaxWidth * scale));
    }
}
