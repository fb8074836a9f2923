/*
 * Makes windows draw under a transparent status bar and switches the status bar icons between dark
 * and light. statusBarMode is shared static state naming the last mechanism that worked: 0 none
 * yet, 1 setMiuiDarkMode, 2 setMeizuDarkMode, 3 the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR flag.
 * applyLightStatusBar tries the mechanisms in turn and stores the first success. Later calls go
 * straight to applyLightIconsForMode, and restoreStatusBarIcons uses the same mode to turn dark
 * icons off. applyImmersiveFlags also records mode 3 on API 23 and above.
 */
package ui.theme;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.device.DeviceInfo3;
import app.device.ScreenMetrics;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏帮助类
 *
 */
public final class StatusBarUtil {
    /**
     * Written by applyImmersiveFlags and applyLightStatusBar, and never reset to 0 anywhere in
     * this class.
     */
    public static int statusBarMode = 0;

    /**
     * 设置启用状态栏浸润效果
     *
     * @param ac                 调用对象
     */
    @MainThread
    public static void makeStatusBarImmersive(@NonNull final Activity ac) {
        applyImmersiveFlags(ac.getWindow());
    }

    // 应用沉浸式状态栏相关标记
    public static void applyImmersiveFlags(@NonNull final Window window) {
        // The cutout mode is set before any branch, so it applies in the translucent path too.
        enableCutoutMode(window);
        // When DeviceInfo3 forces a translucent status bar, or prefers one below API 23, only the
        // translucent flag is set. Icon colors and statusBarMode are left alone.
        if (DeviceInfo3.forceTranslucentStatus() || (DeviceInfo3.prefersTranslucentStatus() && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) { // 特定机型使用半透明状态栏
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Setting visibility here replaces all earlier flags on the decor view.
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && supportsLightStatusBar()) {
                    // The translucent flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS added
                    // for the window to draw the transparent status bar color.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                statusBarMode = 3;
                // ORed with the current visibility so the layout flags set above survive while
                // dark icons are requested.
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 回复默认的状态条图标
     */
    public static boolean restoreStatusBarIcons(@NonNull final Activity ac) {
        boolean ret = true;
        // Mode 0 means nothing was switched, so the method returns true without changing anything.
        // The mode itself is kept for the next applyLightStatusBar.
        if (0 == statusBarMode) {
            //正常，这里不需要处理
        } else if (1 == statusBarMode) {
            // MIUI
            ret = setMiuiDarkMode(ac.getWindow(), false);
        } else if (2 == statusBarMode) {
            // flyme
            ret = setMeizuDarkMode(ac.getWindow(), false);
        } else if (3 == statusBarMode) {
            // 6.0使用新方法处理
            ret = setLightStatusBarFlag(ac.getWindow(), false);
        }
        return ret;
    }

    /**
     * 应用状态栏图标颜色模式
     *
     * @param ac
     * @param mode 状态栏提供者
     * @return true则代表成功
     */
    public static boolean applyLightIconsForMode(final Activity ac, final int mode) {
        // Any mode other than 1 to 3, including 0, changes nothing and returns false.
        if (1 == mode) {
            // MIUI适配
            return setMiuiDarkMode(ac.getWindow(), true);
        } else if (2 == mode) {
            // flyme适配
            return setMeizuDarkMode(ac.getWindow(), true);
        } else if (3 == mode) {
            // 6.0使用新方法处理
            return setLightStatusBarFlag(ac.getWindow(), true);
        }

        return false;
    }

    /**
     * 设置Android6.0的StatusBar图标为黑色
     *
     * @param window  Window对象
     * @param dark    深色图标还是浅色图标
     * @return True 表示设置成功，false表示失败
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean setLightStatusBarFlag(final Window window, final boolean dark) {
        // setSystemUiVisibility replaces the whole value, so buildFlags copies the window's
        // current layout and fullscreen flags and adds either LIGHT_STATUS_BAR or LAYOUT_STABLE.
        // The light flag is therefore dropped when dark is false.
        int flags = buildFlags(window, dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.getDecorView().setSystemUiVisibility(flags);

        // Also sets the reflective extra flag when DeviceInfo3.isMiui is true. Its result does not
        // affect the return value, which is always true.
        if (DeviceInfo3.isMiui()) {
            // 同时处理MIUI的标记
            setMiuiDarkMode(window, dark);
        }
        return true;
    }

    /**
     * 设置MIUI的StatusBar图标为黑色
     *
     * @param window  Window对象
     * @param dark    深色图标还是浅色图标
     * @return True 表示设置成功，false表示失败
     */
    public static boolean setMiuiDarkMode(final Window window,
                                           final boolean dark) {
        boolean flag = false;

        // A null window returns false before any reflection.
        if (null == window) {
            return false;
        }
        Class<?> windowClass = window.getClass();
        try {
            // 尝试设置MIUI规则
            Class<?> windowManagerLayoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = windowManagerLayoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(windowManagerLayoutParamsClass);
            Method setExtraFlags = windowClass.getMethod("setExtraFlags", int.class
                    , int.class);
            if (dark) {
                setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                setExtraFlags.invoke(window, 0, darkModeFlag);
            }
            flag = true;
        } catch (final Exception e) {
            flag =false;
        }
        return flag;
    }

    /**
     * 设置刘海屏（如果存在）显示范围
     *
     * @param window 窗口
     */
    public static void enableCutoutMode(@NonNull final Window window) {
        // P is Android 9. With short-edges mode the window may extend into a cutout on the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * 设置窗口状态条相关标记
     *
     * @param window
     * @param extraFlags
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static int buildFlags(final Window window, int extraFlags) {
        // Each step copies one flag only if it is already set on the decor view, so toggling icons
        // keeps fullscreen and hidden-navigation state. For example, current
        // LAYOUT_FULLSCREEN|HIDE_NAVIGATION with extraFlags LIGHT_STATUS_BAR returns all three.
        extraFlags = addFlagIfSet(window, extraFlags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        extraFlags = addFlagIfSet(window, extraFlags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        extraFlags = addFlagIfSet(window, extraFlags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        extraFlags = addFlagIfSet(window, extraFlags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        extraFlags = addFlagIfSet(window, extraFlags, View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        extraFlags = addFlagIfSet(window, extraFlags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        return extraFlags;
    }

    /**
     * 设置Android6.0的StatusBar图标为黑色
     *
     * @param activity  Activity对象
     * @return 是否支持
     */
    public static boolean applyLightStatusBar(@NonNull final Activity activity) {
        // The order matters. An unsupported device returns false at once and a cached mode skips
        // probing. Otherwise the method tries the reflective extra flag (only if
        // isDarkModeSupported), then setMeizuDarkMode, then the API 23 flag, and stores the first
        // success in statusBarMode.
        if (DeviceInfo3.isLightStatusBarUnsupported()) {
            return false;
        }
        if (0 != statusBarMode) {
            // 之前检测过了，直接调用，加速处理
            return applyLightIconsForMode(activity, statusBarMode);
        }

        if (isDarkModeSupported()) { // MIUI适配
            if (setMiuiDarkMode(activity.getWindow(), true)) {
                statusBarMode = 1;
                return true;
            }
        }

        // flyme适配
        if (setMeizuDarkMode(activity.getWindow(), true)) {
            statusBarMode = 2;
            return true;
        }

        // 6.0以后版本直接使用6.0的方式处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0的方式
            // setLightStatusBarFlag always returns true, so its result is not checked.
            setLightStatusBarFlag(activity.getWindow(), true);
            statusBarMode = 3;
            return true;
        }

        return false;
    }

    /**
     * 按规则返回所需的状态栏标记
     *
     * @param window
     * @param extraFlags
     * @param addFlag
     * @return
     */
    public static int addFlagIfSet(final Window window, int extraFlags, final int addFlag) {
        // All bits of addFlag must already be set. For example, visibility
        // LAYOUT_FULLSCREEN|LAYOUT_STABLE with addFlag LAYOUT_STABLE adds it, while visibility 0
        // leaves extraFlags unchanged.
        if ((window.getDecorView().getSystemUiVisibility() & addFlag) == addFlag) {
            extraFlags |= addFlag;
        }

        return extraFlags;
    }

    /**
     * 支持暗色模式的判断
     *
     * @return
     */
    public static boolean isDarkModeSupported() {
        // True when DeviceInfo3.isMiui holds below API 23, or when any of the V6 to V9 checks
        // holds at any API level.
        final boolean sdkSupport = DeviceInfo3.isMiui() && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M;
        if (sdkSupport || DeviceInfo3.isMiuiV6() || DeviceInfo3.isMiuiV7() || DeviceInfo3.isMiuiV8() || DeviceInfo3.isMiuiV9()) {
            return true;
        }

        return false;
    }

    /**
     * 添加额外的状态栏辅助对象
     *
     * @param needStatusBar   是否需要处理
     * @param activity        调用对象
     * @param color           背景颜色
     */
    public static void setStatusBarPlaceholder(final boolean needStatusBar, final Activity activity, final int color) {
        // With needStatusBar false nothing changes. Otherwise the content view gets top padding
        // equal to the status bar height, so it starts below the bar.
        if (false == needStatusBar) {
            return;
        }

        // 内容区域顶部留出状态栏高度
        ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).setPadding(0, ScreenMetrics.getStatusBarHeight(activity), 0, 0);

        // From API 21 the window paints the status bar color itself. Below that, a View of
        // status-bar height with that background is added to the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上的版本
            activity.getWindow().setStatusBarColor(color);
        } else {
            final ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
            final View statusBarView = new View(activity);
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenMetrics.getStatusBarHeight(activity));
            statusBarView.setBackgroundColor(color);
            decorViewGroup.addView(statusBarView, layoutParams);
        }
    }

    /**
     * 设置魅族手机手机状态条深色图标标
     *
     * @param window  Window对象
     * @param dark    深色图标还是浅色图标
     * @return True 表示设置成功，false表示失败
     */
    public static boolean setMeizuDarkMode(final Window window, final boolean dark) {
        boolean result = false;
        if (window != null) {
            // The API 23 flag is applied first and stays set whatever the reflection below does.
            setLightStatusBarFlag(window, dark);
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up by name and made accessible. If either is missing, the
                // exception is swallowed and false is returned.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Only the one bit is set or cleared, and the other bits in meizuFlags are
                    // kept.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes applies the changed meizuFlags value to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                // 什么都不做
            }
        }
        return result;
    }

    /**
     * 是否支持浅色状态栏
     *
     * @return 值为true表示支持，否则表示不支持
     */
    public static boolean supportsLightStatusBar() {
        // False when DeviceInfo3 reports either limited or unsupported light status bars.
        if (DeviceInfo3.isLightStatusBarLimited() || DeviceInfo3.isLightStatusBarUnsupported()) {
            return false;
        }
        return true;
    }
}
