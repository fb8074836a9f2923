/*
 * Turns the persisted font size and typeface preferences into pixel sizes, line spacing, request
 * parameter codes and Typeface objects. A static initializer runs on first class load. If
 * KEY_SUPPORT_CHINESE is not yet cached, it scans /system/fonts for a CJK serif font and stores 1
 * or 0; getChineseTypeface later reads that value to choose the system serif or a bundled asset
 * font. The size-based methods share the "fontSize" key: 0 is small, 2 is big, and 1 or any other
 * value is middle.
 */
package app.host;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

import com.evrovan.dictation.business.R;

import app.provider.AppProvider;
import app.kv.manager.SKVManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FontConfig {
    static {
        // -1 means the system font check has not been cached yet
        if (-1 == SKVManager.getInstance().getInt("KEY_SUPPORT_CHINESE", -1)) {
            // Once 0 or 1 has been stored, the check above skips this scan on every later load, so
            // font changes on the device are not re-detected.
            File path = new File("/system/fonts/");
            // A host without /system/fonts (the JVM under Robolectric) lists nothing.
            File[] files = path.exists() ? path.listFiles() : new File[0];
            boolean supportChinese = false;
            for (File file : files) {
                // The match is a substring test on the file name, so any name containing this text
                // counts as support.
                if (file.getName().contains("NotoSerifCJK-Regular.ttf")) {
                    supportChinese = true;
                    break;
                }
            }
            SKVManager.getInstance().putInt("KEY_SUPPORT_CHINESE", supportChinese ? 1 : 0);
        }
    }

    public static int getFontSizePx() {
        Context context = AppProvider.getInstance().getContext();
        int fontSize = SKVManager.getInstance().getInt("fontSize", 1);
        int mFontSizePx;
        switch (fontSize) {
            case 0:
                mFontSizePx = context.getResources().getDimensionPixelSize(R.dimen.font_text_size_small);
                break;
            case 1:
            // The default shares the middle branch, so a stored value such as 5 gives the middle
            // size.
            default:
                mFontSizePx = context.getResources().getDimensionPixelSize(R.dimen.font_text_size_middle);
                break;
            case 2:
                mFontSizePx = context.getResources().getDimensionPixelSize(R.dimen.font_text_size_big);
                break;
        }
        return mFontSizePx;
    }

    public static String getFontSizeCode() {
        int fontSize = SKVManager.getInstance().getInt("fontSize", 1);
        String fontCode;
        switch (fontSize) {
            case 0:
                // The codes run one higher than the stored index: stored 0 gives "1", 2 gives "3",
                // and everything else gives "2".
                fontCode = "1";
                break;
            case 1:
            default:
                fontCode = "2";
                break;
            case 2:
                fontCode = "3";
                break;
        }
        return fontCode;
    }

    public static String getTypefaceCode() {
        // Only a stored typeface of 1 gives "2"; the default 0 and any other value give "1".
        if (1 == SKVManager.getInstance().getInt("typeface", 0)) {
            return "2";
        } else {
            return "1";
        }
    }

    public static float getLineSpacing() {
        Context context = AppProvider.getInstance().getContext();
        int fontSize = SKVManager.getInstance().getInt("fontSize", 1);
        float lineSpacingMultiplier;
        switch (fontSize) {
            case 0:
                // The value is a dimension rounded to whole pixels and widened to float, so it is
                // a pixel amount rather than a ratio.
                lineSpacingMultiplier = context.getResources().getDimensionPixelSize(R.dimen.font_line_spacing_small);
                break;
            case 1:
            default:
                lineSpacingMultiplier = context.getResources().getDimensionPixelSize(R.dimen.font_line_spacing_middle);
                break;
            case 2:
                lineSpacingMultiplier = context.getResources().getDimensionPixelSize(R.dimen.font_line_spacing_big);
                break;
        }
        return lineSpacingMultiplier;
    }

    @NonNull
    public static Map<String, String> getFontParams() {
        // The capacity is sized for exactly the two entries put below.
        Map<String, String> paramMap = new HashMap<>(2);
        paramMap.put("word_size", FontConfig.getFontSizeCode());
        paramMap.put("word_type", FontConfig.getTypefaceCode());
        return paramMap;
    }

    @NonNull
    public static Typeface getChineseTypeface() {
        // The static initializer has stored 0 or 1 before this can run. A stored 1 means the scan
        // found a CJK serif face, so the system serif is used.
        if (1 == SKVManager.getInstance().getInt("KEY_SUPPORT_CHINESE", 0)) {
            return Typeface.SERIF;
        } else {
            // A new Typeface is loaded from the bundled asset on each call.
            return Typeface.createFromAsset(AppProvider.getInstance().getContext().getAssets(), "NotoSerifSC-Regular.ttf");
        }
    }

    @NonNull
    public static Typeface getTypeface() {
        // Only a stored typeface of 1 selects the Chinese serif; any other value returns the
        // platform default.
        if (1 == SKVManager.getInstance().getInt("typeface", 0)) {
            return getChineseTypeface();
        }
        return Typeface.DEFAULT;
    }
}
