package com.evrovan.passportsdk.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Looks up the SDK's resources by name in the host app's package, so the SDK needs no R of its own.
 */
public class ResourceUtil {

    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    /**
     * The string named name in the application, or "" when it has none by that name.
     */
    public static String getString(String name) {
        return getString(ContextUtil.getAppContext(), name, "");
    }

    /**
     * The string named name, or "" when the app has none by that name.
     */
    public static String getString(Context context, String name) {
        return getString(context, name, "");
    }

    /**
     * The string named name, or defaultValue when the app has none by that name.
     */
    public static String getString(Context context, String name, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        int id = getStringId(context, name);
        String value = id == 0 ? null : context.getString(id);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
