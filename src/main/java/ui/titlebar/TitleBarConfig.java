/*
 * Mutable settings for one title bar element, with static factories for an edit button, back
 * button, text button and title text. Each factory reads dimensions, colors and drawables from
 * resources, stores the text size in dp and copies it into defaultTextSize. Every other field
 * stays at Java's default of 0 or null. Size uses -1 and -2, the values of ViewGroup.LayoutParams
 * MATCH_PARENT and WRAP_CONTENT.
 */
package ui.titlebar;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.View;

import com.evrovan.dictation.ui.R;

import app.device.DisplayUtils;

public class TitleBarConfig {
    /**
     * 大小
     */
    public Size size;

    /**
     * 图标资源
     */
    public int iconRes;

    /**
     * 详细描述,内容描述
     */
    public String title;

    /**
     * 文字大小(dp)
     */
    public int textSize;

    /**
     * 文字大小(dp) 缺省值
     */
    public int defaultTextSize;

    /**
     * 文字样式
     */
    public int titleStyle;

    /**
     * 文字颜色
     */
    public int textColor;

    /**
     * 背景资源
     */
    public int backgroundRes;

    /**
     * 点击事件处理
     */
    public View.OnClickListener clickListener;

    /**
     * 长按事件处理
     */
    public View.OnLongClickListener longClickListener;

    /**
     * 文字省略模式
     */
    public TextUtils.TruncateAt ellipsize;

    /**
     * 位置
     */
    public int gravity;

    /**
     * 距离左边的距离
     */
    public int marginStart;

    /**
     * 距离右边的距离
     */
    public int paddingEnd;

    /**
     * 编辑按钮
     */
    @Nullable
    public static TitleBarConfig createEditButton(@NonNull Context ctx) {
        // A null context returns null despite the NonNull annotation on the parameter.
        if (null == ctx) {
            return null;
        }

        TitleBarConfig config = new TitleBarConfig();

        // getDimension returns pixels, which DisplayUtils.pxToDp turns into the dp unit that
        // textSize is documented to hold.
        config.textSize = DisplayUtils.pxToDp(ctx, ctx.getResources().getDimension(R.dimen.title_bar_button_text_size));
        config.defaultTextSize = config.textSize;
        // Fixed width from the dimension resource, with height -1.
        config.size = new Size((int) ctx.getResources().getDimension(R.dimen.title_bar_edit_button_width), -1);
        config.iconRes = R.drawable.ic_title_bar_edit;
        // The int cast drops any fractional pixel from the dimension.
        config.marginStart = (int) ctx.getResources().getDimension(R.dimen.title_bar_edit_button_margin_start);
        return config;
    }

    /**
     * 返回按钮
     */
    public static TitleBarConfig createBackButton(@NonNull Context ctx) {
        if (null == ctx) {
            return null;
        }

        TitleBarConfig config = new TitleBarConfig();
        config.textSize = DisplayUtils.pxToDp(ctx, ctx.getResources().getDimension(R.dimen.title_bar_button_text_size));
        config.defaultTextSize = config.textSize;
        // Unlike the edit button, the back button sets a text color but no margin.
        config.textColor = ContextCompat.getColor(ctx, R.color._333333);
        config.size = new Size(-2, -2);
        config.iconRes = R.drawable.ic_title_bar_back;
        return config;
    }

    /**
     * 创建纯文字按钮配置
     */
    public static TitleBarConfig createTextButton(@NonNull Context ctx) {
        if (null == ctx) {
            return null;
        }

        TitleBarConfig config = new TitleBarConfig();
        config.textSize = DisplayUtils.pxToDp(ctx, ctx.getResources().getDimension(R.dimen.title_bar_button_text_size));
        config.defaultTextSize = config.textSize;
        // Text buttons use a different color resource and no icon, so iconRes stays 0.
        config.textColor = ContextCompat.getColor(ctx, R.color._6c6cff);
        config.size = new Size(-2, -2);
        // NO_GRAVITY is 0, the same as the field's default.
        config.gravity = Gravity.NO_GRAVITY;
        return config;
    }

    /**
     * 创建标题文字配置
     */
    public static TitleBarConfig createTitleText(@NonNull Context ctx) {
        if (null == ctx) {
            return null;
        }
        TitleBarConfig config = new TitleBarConfig();
        // Title text uses its own dimension resource rather than the button text size.
        config.textSize = DisplayUtils.pxToDp(ctx, ctx.getResources().getDimension(R.dimen.title_bar_title_text_size));
        config.defaultTextSize = config.textSize;
        config.textColor = ContextCompat.getColor(ctx, R.color._333333);
        // titleStyle holds a Typeface style constant, and MIDDLE ellipsizing keeps both ends of a
        // long title.
        config.titleStyle = Typeface.BOLD;
        config.ellipsize = TextUtils.TruncateAt.MIDDLE;
        config.size = new Size(-2, -2);
        return config;
    }
}
