/*
 * Keeps one lazily built value per key. get reads the concurrent map without locking and, only on
 * a miss, locks the map, checks again and calls create, so callers going through get build each
 * key at most once and then share it.
 */
package app.cache.base;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存类
 *
 */
public abstract class KeyedCache<T, K> {

  public final Map<K, T> map;

  public KeyedCache() {
    this.map = new ConcurrentHashMap<>();
  }

  /**
   * 获取或者新建一个缓存对象
   *
   * @param key 缓存对象的KEY
   * @return 对应的缓存对象
   */
  public T get(Context context, K key) {
    T value = map.get(key);
    if (value == null) {
      synchronized (map) {
        value = map.get(key);
        if (value == null) {
          value = create(context, key);
          map.put(key, value);
        }
      }
    }
    return value;
  }

  public abstract T create(Context context, K key);

}
