/*
 * Holds the settings for one named preference store and lazily builds its MmkvPrefs backend,
 * through which every Store call passes. The configuration fields are read only in the MmkvPrefs
 * constructor, so they must be set before the first store call; later changes do not affect
 * migration or process mode.
 */
package app.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences的具体实现类
 */

public final class PrefsSession extends PrefsStore {

  public final String name;
  public final Context context;

  public String filePath;
  public boolean multiProcess;
  public SharedPreferences prefs;
  public boolean removeOld;
  public boolean migrate;
  public Set<String> keys;
  public volatile PrefsStoreApi impl;

  public PrefsSession(Context context, String name) {
    this.context = context;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Set<String> getKeys() {
    // Returns a copy, so callers cannot alter the configured key set; null stays null.
    return keys == null ? null : new HashSet<>(keys);
  }

  public SharedPreferences getPrefs() {
    return prefs;
  }

  public String getFilePath() {
    return filePath;
  }

  public boolean isMultiProcess() {
    return multiProcess;
  }

  public boolean isMigrate() {
    return migrate;
  }

  public boolean isRemoveOld() {
    return removeOld;
  }

  @Override public PrefsStoreApi getDelegate() {
    // The volatile field plus a double-checked lock on this session mean the backend, and with it
    // any migration, is created once.
    if (impl == null) {
      synchronized (this) {
        if (impl == null) {
          impl = new MmkvPrefs(context, this);
        }
      }
    }
    return impl;
  }
}
