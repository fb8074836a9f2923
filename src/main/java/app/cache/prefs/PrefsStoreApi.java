package app.cache.prefs;

import app.cache.base.Store;

/**
 * 默认SharedPreferences的接口
 */

public interface PrefsStoreApi extends Store<PrefsStoreApi> {

}
