/*
 * Keeps per-user and app-wide settings in the SKVManager key-value store, reached through one
 * shared UserManager. The language and sort-order keys end in the id that getUserId returns, so
 * they follow whichever id saveUser last stored under KEY_UID. logout clears the user in the Room
 * database and in AppProvider, then blanks the name, token, bind id and passport fields and resets
 * that id to "default".
 */
package app.manager

import android.text.TextUtils
import app.kv.manager.SKVManager
import app.pay.model.DataRepository
import app.provider.AppProvider
import com.evrovan.dictation.database.room.MyDatabase
import java.util.Locale
import pingback.PingbackManager

class UserManager {
    val keyToken = "KEY_TOKEN"
    val keyUid = "KEY_UID"
    val keyBindId = "KEY_BIND_ID"
    val keyNamePrefix = "key_name_"
    val sortKeyPrefix = "sort_key_"

    val passport_sgid = "PASSPORT_SGID"
    val passport_account = "PASSPORT_ACCOUNT"
    val passport_userId = "PASSPORT_USERID"
    val passport_uniqname = "PASSPORT_UNIQNAME"

    /**
     * Read-only view of systemCurrentLocal, which starts as Locale.CHINA and is never reassigned
     * in this class.
     */
    val currentLocal : Locale
        get() = systemCurrentLocal

    private var systemCurrentLocal: Locale = Locale.CHINA

    companion object {

        @Volatile
        private var instance: UserManager? = null

        fun getSharedInstance(): UserManager {
            var temp = instance
            if (temp == null) {
                temp = UserManager()
                instance = temp
            }
            return temp
        }

        @JvmStatic
        fun getInstance(): UserManager = getSharedInstance()
    }

    /**
     * The name is stored per uid, so uid "42" writes to key "key_name_42".
     */
    fun saveUserName(nickName: String, uid: String) {
        SKVManager.getInstance().putString(keyNamePrefix + uid, nickName)
    }

    fun setAllDictFileIsDownloaded(isDownload: Boolean) {
        SKVManager.getInstance().putBoolean("DICT_SEARCH", isDownload);
    }
    fun getAllDictFileIsDownloaded(): Boolean {
        return SKVManager.getInstance().getBoolean("DICT_SEARCH", false)
    }

    /**
     * The name passed in is itself the key, so these flags share one namespace with
     * getDictFileIsDownloaded.
     */
    fun setDenoiseFileIsDownloaded(name: String, isDownload: Boolean) {
        SKVManager.getInstance().putBoolean(name, isDownload);
    }
    fun getDenoiseFileIsDownloaded(name: String): Boolean {
        return SKVManager.getInstance().getBoolean(name, false)
    }

    /**
     * Reads the same kind of key as getDenoiseFileIsDownloaded and defaults to false when unset.
     */
    fun getDictFileIsDownloaded(name: String): Boolean {
        return SKVManager.getInstance().getBoolean(name, false)
    }

    fun saveBindId(uid: String?) {
        // A null uid is stored as an empty string.
        SKVManager.getInstance().putString(keyBindId, uid ?: "")
    }

    /**
     * 手速国语，语言与用户相关：按用户存储在 language_code_{uid}
     */
    fun setShorthandLanguage(language: String) {
        // With no stored uid this writes to "language_code_default".
        val userId = getSharedInstance().getUserId()
        SKVManager.getInstance().putString("language_code_$userId", language)
    }

    /**
     * 手速国语，获取语言
     */
    fun getShorthandLanguage(): String {
        val userId = getSharedInstance().getUserId()
        return SKVManager.getInstance().getString(
            "language_code_$userId",
            DataRepository.getDefaultLanguageOrFallback().code
        )
    }

    fun setSortKey(sortKey: Int) {
        SKVManager.getInstance().putInt(sortKeyPrefix + getUserId(), sortKey)
    }

    fun getSortKey(): Int {
        // Returns 2 when this user has never set a sort key.
        return SKVManager.getInstance().getInt(sortKeyPrefix + getUserId(), 2)
    }

    fun setUserAgreeProtocol(agree: Int) {
        SKVManager.getInstance().putInt("USER_AGREE_Protocol", agree)
    }

    fun getUserAgreeProtocol(): Int {
        return SKVManager.getInstance().getInt("USER_AGREE_Protocol", 0)
    }

    fun getUserId(): String {
        val uid = SKVManager.getInstance().getString(keyUid, "default")
        // A missing or empty stored id both give "default", so callers never get an empty id.
        return if (TextUtils.isEmpty(uid)) "default" else uid!!
    }

    fun logout() {
        MyDatabase.getInstance(AppProvider.getInstance().context)
            .userDao().logoutUser()
        AppProvider.getInstance().updateUserInfo(null, null)
        // The name is blanked under the current id before saveUser resets it; in the reverse order
        // this would clear "key_name_default" instead.
        saveUserName("", getUserId())
        saveUser("", "")
        saveBindId("")
        savePassportUser("", "", "", "")
        PingbackManager.getInstance().setSgUnionId(null)
    }

    fun getGlobalLanguage(): Int {
        return SKVManager.getInstance().getInt("GLOBAL_LANGUAGE", 0);
    }

    fun markAIExpired() {
        SKVManager.getInstance().putInt("EXPIRE_AI_MARK", 1)
    }

    fun getExpireAIMark(): Int {
        return SKVManager.getInstance().getInt("EXPIRE_AI_MARK", 0)
    }

    fun saveUser(token: String, uid: String) {
        var uid = uid
        // An empty uid is stored as "default", matching the fallback in getUserId.
        uid = if (TextUtils.isEmpty(uid)) "default" else uid
        SKVManager.getInstance().putString(keyToken, token).putString(keyUid, uid)
    }

    fun savePassportUser(sgid: String, account: String, userId: String, uniqname: String) {
        SKVManager.getInstance().putString(passport_sgid, sgid)
            .putString(passport_account, account)
            .putString(passport_userId, userId)
            .putString(passport_uniqname, uniqname)
    }
}
