/*
 * Adapts any Store by forwarding every read and write to the object that getDelegate returns,
 * which subclasses supply. The forwarding methods are final, so a subclass changes behaviour only
 * through the delegate it returns. getDelegate is called again on each operation, which lets it
 * create its delegate lazily.
 */
package app.cache.base;

import java.util.Set;

/**
 * store的基类
 */

public abstract class DelegatingStore<T extends Store<T>> implements Store<T> {

  /**
   * Called once per forwarded call; a null result makes every forwarding method throw.
   */
  public abstract T getDelegate();

  @Override
  public final Set<String> keys() {
    return getDelegate().keys();
  }

  @Override
  public final boolean contains(String key) {
    return getDelegate().contains(key);
  }

  @Override
  public final boolean getBoolean(String key, boolean defValue) {
    return getDelegate().getBoolean(key, defValue);
  }

  @Override
  public final float getFloat(String key, float defValue) {
    return getDelegate().getFloat(key, defValue);
  }

  @Override
  public final int getInt(String key, int defValue) {
    return getDelegate().getInt(key, defValue);
  }

  @Override
  public final long getLong(String key, long defValue) {
    return getDelegate().getLong(key, defValue);
  }

  @Override
  public final String getString(String key, String defValue) {
    return getDelegate().getString(key, defValue);
  }

  /**
   * Returns whatever the delegate returns, so chained puts continue on the delegate rather than on
   * this wrapper.
   */
  @Override
  public final T putBoolean(String key, boolean value) {
    return getDelegate().putBoolean(key, value);
  }

  @Override
  public final T putFloat(String key, float value) {
    return getDelegate().putFloat(key, value);
  }

  @Override
  public final T putInt(String key, int value) {
    return getDelegate().putInt(key, value);
  }

  @Override
  public final T putLong(String key, long value) {
    return getDelegate().putLong(key, value);
  }

  @Override
  public final T putString(String key, String value) {
    return getDelegate().putString(key, value);
  }
}
