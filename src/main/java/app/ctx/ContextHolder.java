/*
 * Holds the process-wide Context and hands out preference stores by name from one shared cache, so
 * each name maps to a single store instance.
 */
package app.ctx;

import android.annotation.SuppressLint;
import android.content.Context;

import app.cache.prefs.PrefsSessionCache;
import app.cache.prefs.PrefsStore;

public class ContextHolder {

  @SuppressLint("StaticFieldLeak") public static Context context;

  public static Context getContext() {
    // setContext must be called before getContext or getPrefs; otherwise this throws.
    if (context == null) {
      throw new RuntimeException(
          "SKVContextHolder.injectContext(Context context) should be called first.");
    }
    return context;
  }

  public static void setContext(Context context) {
    ContextHolder.context = context;
  }

  /**
   * 获取Prefs
   *
   * @param name prefs的名称
   * @return key-value存储
   */
  public static PrefsStore getPrefs(String name) {
    return CacheHolder.cache.get(getContext(), name);
  }

  /**
   * 使用到的缓存类在这里
   * 请务必写成单例，保证全局只有一份。这样可以保证读写数据在同个process里的锁等于同一把锁
   */
  public static class CacheHolder {
    /**
     * A single static cache, so every caller asking for the same name gets the same PrefsSession.
     */
    public static final PrefsSessionCache cache = new PrefsSessionCache();
  }
}
