package app.device;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes in pixels, and the heights of the system bars.
 */
public class ScreenMetrics {

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = getMetrics(context, false);
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * With real, the whole display including the system bars; else the area the app gets.
     */
    public static int[] getScreenSize(Context context, boolean real) {
        DisplayMetrics dm = getMetrics(context, real);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return getMetrics(context, false).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context, false).heightPixels;
    }

    /** The shorter side of the screen. */
    public static int getScreenSide(Context context) {
        DisplayMetrics dm = getMetrics(context, false);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    /** Height over width of the whole display. */
    public static float getScreenRatio(Context context) {
        DisplayMetrics dm = getMetrics(context, true);
        return dm.widthPixels == 0 ? 0f : (float) dm.heightPixels / dm.widthPixels;
    }

    /** Width and height of the whole display joined by the separator, e.g. "1080*2160". */
    public static String getResolution(Context context, String separator) {
        DisplayMetrics dm = getMetrics(context, true);
        return dm.widthPixels + separator + dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /** The display cutout is taken to be as high as the status bar that covers it; 0 without one. */
    public static int getCutoutHeight(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && context instanceof android.app.Activity) {
            android.view.WindowInsets insets = ((android.app.Activity) context).getWindow().getDecorView().getRootWindowInsets();
            if (insets != null && insets.getDisplayCutout() != null) {
                return insets.getDisplayCutout().getSafeInsetTop();
            }
        }
        return 0;
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics getMetrics(Context context, boolean real) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics();
        }
        if (real) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }
}
