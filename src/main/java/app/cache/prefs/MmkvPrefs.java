/*
 * Implements the key-value store on an MMKV file and, when the session carries a legacy
 * SharedPreferences instance, moves data over from it during construction. The constructor first
 * makes sure MMKV is initialized for the process, then opens the default or a named file in
 * single- or multi-process mode, and finally runs the migration the session selects. Reads decode
 * straight from MMKV with the caller's default; every put writes at once and returns this
 * instance.
 */
package app.cache.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.nativeloader.NativeLibraryLoader;
import app.subscription.TaskRunner;
import app.subscription.action.AsyncAction;
import app.subscription.scheduler.IoScheduler;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MmkvPrefs implements PrefsStoreApi {
  private final MMKV mmkv;

  /**
   * Order matters: init must run before any MMKV call, and migrate only after mmkv is assigned,
   * because it writes into it.
   */
  public MmkvPrefs(final Context context, final PrefsSession prefsSession) {
    init(context);
    // 1：单进程模式，2：多进程模式
    int mode = MMKV.SINGLE_PROCESS_MODE;
    if (prefsSession.isMultiProcess()) {
      mode = MMKV.MULTI_PROCESS_MODE;
    }
    // An empty or null session name opens MMKV's default file; otherwise the name becomes the file
    // ID, so sessions with equal names share one file.
    if (TextUtils.isEmpty(prefsSession.getName())) {
      mmkv = MMKV.defaultMMKV(mode, null);//获取默认MMKV实例
    } else {
      mmkv = MMKV.mmkvWithID(prefsSession.getName(), mode);//将pref的name当成MMKV文件的name
    }
    migrate(prefsSession);
  }

  private void init(final Context context) {
    // Double-checked on the class lock so MMKV is initialized at most once per process; a non-null
    // root dir means initialization already happened. The loader routes native library loading
    // through NativeLibraryLoader with this context.
    if (MMKV.getRootDir() == null) {
      synchronized (MmkvPrefs.class) {
        if (MMKV.getRootDir() == null) {
          MMKV.initialize(context, new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
              NativeLibraryLoader.load(context, libName);
            }
          });
        }
      }
    }
  }

  @Override
  public boolean contains(String key) {
    return mmkv.containsKey(key);
  }

  @Override public boolean getBoolean(String key, boolean defValue) {
    return mmkv.decodeBool(key, defValue);
  }

  @Override public float getFloat(String key, float defValue) {
    return mmkv.decodeFloat(key, defValue);
  }

  @Override public int getInt(String key, int defValue) {
    return mmkv.decodeInt(key, defValue);
  }

  @Override public long getLong(String key, long defValue) {
    return mmkv.decodeLong(key, defValue);
  }

  @Override public String getString(String key, String defValue) {
    return mmkv.decodeString(key, defValue);
  }

  /**
   * There is no buffered editor: each plain put calls its Now variant, which encodes immediately.
   */
  @Override public PrefsStoreApi putBoolean(String key, boolean value) {
    putBooleanNow(key, value);
    return this;
  }

  @Override public PrefsStoreApi putFloat(String key, float value) {
    putFloatNow(key, value);
    return this;
  }

  @Override public PrefsStoreApi putInt(String key, int value) {
    putIntNow(key, value);
    return this;
  }

  @Override public PrefsStoreApi putLong(String key, long value) {
    putLongNow(key, value);
    return this;
  }

  @Override public PrefsStoreApi putString(String key, String value) {
    putStringNow(key, value);
    return this;
  }

  public PrefsStoreApi putBooleanNow(String key, boolean value) {
    mmkv.encode(key, value);
    return this;
  }

  public PrefsStoreApi putFloatNow(String key, float value) {
    mmkv.encode(key, value);
    return this;
  }

  public PrefsStoreApi putIntNow(String key, int value) {
    mmkv.encode(key, value);
    return this;
  }

  public PrefsStoreApi putLongNow(String key, long value) {
    mmkv.encode(key, value);
    return this;
  }

  public PrefsStoreApi putStringNow(String key, String value) {
    mmkv.encode(key, value);
    return this;
  }

  /**
   * 对SharedPreferences进行迁移到mmkv，取决于传进来的配置
   *
   * @param prefsSession 配置
   */
  private void migrate(final PrefsSession prefsSession) {
    SharedPreferences preferences = prefsSession.getPrefs();
    String filePath = prefsSession.getFilePath();
    // Without a legacy instance nothing is imported or cleared. With one, the migrate flag chooses
    // between copying only the listed keys and importing everything, then wiping the old store.
    if (preferences == null) {
      return;
    }
    if (prefsSession.isMigrate()) {
      migrateKeys(preferences, prefsSession.getKeys(), prefsSession.isRemoveOld());
    } else {
      clearLegacy(preferences, filePath);
    }
  }

  /**
   * 对SharedPreferences指定的key迁移到MMKV
   */
  private void migrateKeys(final SharedPreferences prefs, final Set<String> matchKeys, boolean removeOld) {
    Map<String, ?> keyValues = prefs.getAll();
    // Returning here also skips the removal below, so with no listed keys or an empty legacy store
    // the old data stays untouched.
    if (matchKeys == null || matchKeys.isEmpty() || keyValues == null || keyValues.isEmpty()) {
      return;
    }
    for (String matchKey : matchKeys) {
      Object value = keyValues.get(matchKey);
      if (value == null || mmkv.containsKey(matchKey)) {//mmkv已经有值了的话，就不要覆盖，防止覆盖新值
        continue;
      }
      // Each supported type is written with the matching encode overload; a value of any other
      // type is skipped without error.
      if (value instanceof Boolean) {
        mmkv.encode(matchKey, (boolean) value);
      } else if (value instanceof Integer) {
        mmkv.encode(matchKey, (int) value);
      } else if (value instanceof Long) {
        mmkv.encode(matchKey, (long) value);
      } else if (value instanceof Float) {
        mmkv.encode(matchKey, (float) value);
      } else if (value instanceof Double) {
        mmkv.encode(matchKey, (double) value);
      } else if (value instanceof String) {
        mmkv.encode(matchKey, (String) value);
      } else if (value instanceof Set) {
        mmkv.encode(matchKey, (Set<String>) value);
      }
    }
    // Removal covers every listed key, including those skipped above because MMKV already held
    // them or the legacy store lacked them.
    if (!removeOld) {
      return;
    }
    final SharedPreferences.Editor editor =
        prefs.edit();
    for (String matchKey : matchKeys) {
      editor.remove(matchKey);
    }
    // The edit is applied in memory at once, then the same editor is committed on the IO
    // scheduler, with any exception dropped.
    editor.apply();
    TaskRunner.fromAction(
        new AsyncAction() {
          @Override
          public void call() {
            try {
              editor.commit();
            } catch (Exception ignored) {
            }
          }
        })
        .subscribeOn(IoScheduler.get())
        .subscribe();
  }

  /**
   * 删除SharedPreferences，对外来说看起来跟上面一样
   */
  @SuppressLint("ApplySharedPref")
  private void clearLegacy(final SharedPreferences prefs, final String filePath) {
    // Every legacy entry is copied into MMKV before the clear is applied. On the IO scheduler a
    // commit follows and, when a path is given and the file exists, the legacy file is deleted;
    // exceptions in that task are dropped.
    mmkv.importFromSharedPreferences(prefs);
    prefs.edit().clear().apply();
    TaskRunner.fromAction(
        new AsyncAction() {
          @Override
          public void call() {
            try {
              prefs.edit().commit();
              if (TextUtils.isEmpty(filePath)) {
                return;
              }
              File prefsFile = new File(filePath);
              if (prefsFile.exists()) {
                prefsFile.delete();
              }
            } catch (Exception e) {
            }
          }
        })
        .subscribeOn(IoScheduler.get())
        .subscribe();
  }

  @Override public Set<String> keys() {
    // Null when MMKV reports no key array; otherwise a fresh set, so changing it does not touch
    // the store.
    String[] keys = mmkv.allKeys();
    return keys == null ? null : new HashSet<>(Arrays.asList(keys));
  }
}
