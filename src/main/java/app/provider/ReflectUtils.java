/*
 * Reflection helpers. invokeStaticMethod calls a static method by class and method name and
 * returns null on any failure. changePluginThemeId rewrites a theme field on an activity, and only
 * when debug mode is on.
 */
package app.provider;

import android.app.Activity;
import android.support.annotation.NonNull;

import app.log.Logger3;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] paramsType, Object... params) {
        try {
            Class<?> clz = Class.forName(className);
            if (clz != null) {
                // getDeclaredMethod finds only methods declared on that class itself, not
                // inherited ones, and the parameter types must match exactly.
                Method method = clz.getDeclaredMethod(methodName, paramsType);
                if (method != null) {
                    method.setAccessible(true);
                    //如果要反射的方法无参数则只需传一个null
                    return method.invoke(null, params);
                }
            }
        } catch (Exception e) {
            Logger3.logStackTrace(e);
        }
        return null;
    }

    public static void changePluginThemeId(@NonNull Activity activity, int themeId) {
        // Does nothing unless AppInfo's debug flag is on.
        if (!AppInfo.isDebug()) {
            return;
        }
        try {
            Class<?> cls = activity.getClass();
            // Walks up from the activity's class to the first class named PluginAppCompatActivity
            // and overwrites its mPrivateTheme int. The walk stops before Object, so with no match
            // nothing changes.
            do {
                if ("PluginAppCompatActivity".equals(cls.getSimpleName())) {
                    final String name = "mPrivateTheme";
                    Field field = cls.getDeclaredField(name);
                    field.setAccessible(true);
                    int rawTheme = field.getInt(activity);
                    Logger3.logWarning("stick-plugin", activity.getClass().getSimpleName() + " changePluginActivityThemeId " + rawTheme + " -> " + themeId);
                    field.setInt(activity, themeId);
                    break;
                }
                cls = cls.getSuperclass();
            } while (cls != Object.class);
        } catch (Exception ex) {
            Logger3.logException(ex);
        }
    }

}
