package app.cache.prefs;

import app.cache.base.DelegatingStore;

/**
 * 默认的SharedPreferences
 * 这里继承 DelegatingStore，简单实现Store部分的接口即可
 */
public abstract class PrefsStore extends DelegatingStore<PrefsStoreApi> implements PrefsStoreApi {

}
