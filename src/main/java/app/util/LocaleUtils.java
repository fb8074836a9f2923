/*
 * Maps the user's stored global language setting to a Locale: 0 follows UserManager's current
 * locale, 1 gives Locale.CHINA, 2 gives Locale.US, and any other value falls back to Locale.CHINA.
 */
package app.util;

import app.manager.UserManager;

import java.util.Locale;

/**
 * 多语言工具类
 */
public class LocaleUtils {

    public static Locale getLocale() {
        int globalLanguage = UserManager.Companion.getInstance().getGlobalLanguage();
        switch (globalLanguage) {
            case 0:
                //跟随系统
                return getDefaultLocale();
            case 1:
                //中文
                return Locale.CHINA;
            case 2:
                //English
                return Locale.US;
            default:
                return Locale.CHINA;
        }
    }

    /**
     * 获取系统默认语言
     */
    public static Locale getDefaultLocale() {
        return UserManager.Companion.getInstance().getCurrentLocal();
    }

}
