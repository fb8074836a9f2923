/*
 * Supplies KeyedCache with a new PrefsSession for each preference name not seen before.
 */
package app.cache.prefs;

import android.content.Context;

import app.cache.base.KeyedCache;

public final class PrefsSessionCache extends KeyedCache<PrefsStore, String> {

  @Override public final PrefsStore create(Context context, String name) {
    return new PrefsSession(context, name);
  }
}
