package app.cache.base;

import java.util.Set;

/**
 * A typed key-value store; each put returns the store of type T for chaining.
 */
public interface Store<T extends Store<T>> {

  Set<String> keys();

  boolean contains(String key);

  boolean getBoolean(String key, boolean defValue);

  float getFloat(String key, float defValue);

  int getInt(String key, int defValue);

  long getLong(String key, long defValue);

  String getString(String key, String defValue);

  T putBoolean(String key, boolean value);

  T putFloat(String key, float value);

  T putInt(String key, int value);

  T putLong(String key, long value);

  T putString(String key, String value);
}
