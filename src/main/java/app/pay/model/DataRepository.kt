/*
 * Keeps the language and field configuration in memory and answers lookups about it. loadLanguage
 * queues one background load that reads the stored JSON, falls back to the bundled asset when
 * nothing usable is stored or its version is below 1.9, then asks the server for a newer version
 * and keeps it only if that version is higher. Each accepted config is turned into code-keyed maps
 * and swapped in under the write lock, while every lookup reads languageConfig, fieldMap and
 * languageMap under the read lock. Until a load finishes, lookups see the built-in default with
 * one language and one field.
 */
package app.pay.model

import android.content.Context
import android.text.TextUtils
import app.kv.manager.SKVManager
import app.provider.AppProvider
import com.google.gson.Gson
import com.evrovan.teemo.translatepen.business.pay.ConfigResponse
import com.evrovan.teemo.translatepen.business.pay.Field
import com.evrovan.teemo.translatepen.business.pay.Language
import com.evrovan.teemo.translatepen.business.pay.LanguageConfig
import okhttp3.Response
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * 数据仓库
 */
object DataRepository {

    /**
     * One core thread, one maximum thread and an unbounded queue, so load tasks run one after
     * another in the order they were submitted; the core timeout lets the thread end after one
     * idle second.
     */
    private var loadExecutor: ThreadPoolExecutor = ThreadPoolExecutor(1, 1, 1L,
            TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()) {
        Thread(it, "load-language-config")
    }.apply {
        allowCoreThreadTimeOut(true)
    }
    /**
     * Lookups share the read lock; updateCacheMap takes the write lock only while it replaces the
     * three references, so a reader sees all three taken from the same config.
     */
    private val readWriteLock = ReentrantReadWriteLock()
    private val defaultField = Field("default", "通用领域", "通用领域")//默认只给一个 通用领域
    private val defaultLanguage = Language("zh-cmn-Hans-CN", "普通话", "普通话",
            "中", "掌声", "笑声",
            fieldCodes = listOf("default"),
            flags = listOf("outline", "speaker", "applause", "a-word", "interpret", "correct", "ai-mark"))
    /**
     * This is the config served before any load; the loading code never reads its version string.
     */
    private val defaultLanguageConfig = LanguageConfig(listOf(defaultLanguage), listOf(defaultField), "0")
    private var languageConfig: LanguageConfig = defaultLanguageConfig
    private var fieldMap: Map<String, Field> = mapOf(defaultField.code to defaultField)
    private var languageMap: Map<String, Language> = mapOf(defaultLanguage.code to defaultLanguage)
    /**
     * getSupportedLanguageList uses this list to filter; a loaded language whose code is not
     * listed here is dropped from that result.
     */
    private val supportedLanguageCodes = listOf("zh-cmn-Hans-CN", "en-US", "zh-sch-Hans-CN",
            "zh-hbh-Hans-CN", "zh-tjh-Hans-CN", "zh-dbh-Hans-CN", "zh-njh-Hans-CN",
            "zh-whh-Hans-CN", "zh-sxh-Hans-CN", "zh-gzh-Hans-CN", "zh-jnh-Hans-CN",
            "ja-JP", "ko-KR", "th-TH", "ru-RU", "fr-FR", "es-ES", "de-DE", "it-IT")

    /**
     * 加载语言配置
     */
    fun loadLanguage() {
        // The executor is serial, so a second call queued behind the first sees isLoaded set and
        // returns at once; after one load completes, later calls do nothing.
        loadExecutor.execute {
            if (isLoaded) return@execute
            loadLanguageInternal()
            isLoaded = true
        }
    }

    /**
     * 加载语言配置
     */
    private fun loadLanguageInternal() {
        /*加载缓存*/
        var cachedLanguageConfig: LanguageConfig? = null
        var cachedVersion: Float? = null
        val cachedConfigJson = SKVManager.getInstance().getString("key_language_config")
        if (!TextUtils.isEmpty(cachedConfigJson)) {
            // Malformed JSON or a non-numeric version is swallowed here, leaving cachedVersion
            // null, so the check below falls back to the asset.
            runCatching {
                cachedLanguageConfig = Gson().fromJson(cachedConfigJson, LanguageConfig::class.java)
                cachedVersion = cachedLanguageConfig!!.version.toFloat()
            }
        }
        /*当缓存为空或者低于阈值 1.9 读取本地配置*/
        if (cachedLanguageConfig == null || cachedVersion == null || 1.9f > cachedVersion!!) {
            // Example: a stored version of "1.8" gives 1.8f, which is below 1.9f, so the asset is
            // read and overwrites the stored string; a stored "2.0" is kept.
            val assetFileContent = parseAssetFileToString(AppProvider.getInstance().application)
            cachedLanguageConfig = Gson().fromJson(assetFileContent, LanguageConfig::class.java)
            /*保存到本地*/
            SKVManager.getInstance().putString("key_language_config", assetFileContent)
            // The asset's version becomes the baseline that the network result must beat.
            cachedVersion = cachedLanguageConfig!!.version.toFloat()
        }
        if (cachedLanguageConfig != null) {
            updateCacheMap(cachedLanguageConfig!!)
        }

        /*加载网络*/
        runCatching {
            /*配置内容*/
            val mConfigResult: Response? =
                    PaymentManager.getTransApi().getLanguageConfigSync(cachedVersion.toString())
            // The current version is sent as text, for example 1.9f gives "1.9".
            if (mConfigResult?.isSuccessful == true) {
                val responseBody = mConfigResult.body()
                val stringBody = responseBody?.string()
                val configResponse = Gson().fromJson(stringBody, ConfigResponse::class.java)
                // The response runs only on status code SUCCESS; its data field is a JSON string
                // that is parsed a second time into a LanguageConfig.
                if ("SUCCESS" == configResponse.status.code) {
                    /*保存本地*/
                    val configResponseData = configResponse.data
                    val networkLanguageConfig = Gson().fromJson(configResponseData, LanguageConfig::class.java)
                    if (networkLanguageConfig != null) {
                        val networkVersion = networkLanguageConfig.version.toFloat()
                        // Example: with cached 1.9 and server 2.1, the new config is stored and
                        // swapped in; a server version of 1.9 is ignored, so an equal version
                        // never overwrites.
                        if (networkVersion > cachedVersion!!) {
                            SKVManager.getInstance().putString("key_language_config", configResponseData)
                            updateCacheMap(networkLanguageConfig)
                        }
                    }
                }
            }
            mConfigResult?.close()

        }.onFailure {
            // Network or parsing failures are only printed, and the config from storage or the
            // asset stays in effect.
            it.printStackTrace()
        }
    }

    /**
     * Despite the name, this takes the shared read lock, so many lookups can run at once and they
     * wait only while updateCacheMap swaps the maps.
     */
    private fun <T> runSynchronizedBlock(f: () -> T): T {
        readWriteLock.readLock().lock()
        try {
            return f()
        } finally {
            readWriteLock.readLock().unlock()
        }
    }

    /**
     * Prefers the loaded entry with code "default" and falls back to the built-in one, so callers
     * always get a Field.
     */
    fun getDefaultFieldOrFallback(): Field {
        return runSynchronizedBlock {
            if (fieldMap.containsKey(defaultField.code)) {
                fieldMap.getValue(defaultField.code)
            } else {
                defaultField
            }
        }
    }

    fun getDefaultLanguageOrFallback(): Language {
        return runSynchronizedBlock {
            if (languageMap.containsKey(defaultLanguage.code)) {
                languageMap.getValue(defaultLanguage.code)
            } else {
                defaultLanguage
            }
        }
    }

    /**
     * Returns the list held by the current config; after a reload, a list returned earlier still
     * belongs to the old config.
     */
    fun getLanguageList(): List<Language> {
        return runSynchronizedBlock {
            languageConfig.languages
        }
    }

    /**
     * The filter runs outside the lock on the returned list and keeps the config's order.
     */
    fun getSupportedLanguageList(): List<Language> {
        return getLanguageList().filter { supportedLanguageCodes.contains(it.code) }
    }

    fun getField(fieldCode: String): Field? {
        return runSynchronizedBlock {
            fieldMap[fieldCode]
        }
    }

    /**
     * Fields come back in the order of the language's fieldCodes; codes with no matching field are
     * skipped, and an unknown language gives an empty list.
     */
    fun getFieldList(languageCode: String): List<Field> {
        return runSynchronizedBlock {
            val fieldList: MutableList<Field> = mutableListOf()
            val language = languageMap[languageCode]
            language?.fieldCodes?.forEach {
                val field = fieldMap[it]
                if (field != null) {
                    fieldList.add(field)
                }
            }
            fieldList
        }
    }

    fun getFieldName(fieldCode: String): String {
        return runSynchronizedBlock {
            fieldMap[fieldCode]?.name ?: ""
        }
    }

    fun getLanguage(languageCode: String): Language? {
        return runSynchronizedBlock {
            languageMap[languageCode]
        }
    }

    /**
     * getLanguage takes the read lock again on the same thread, which the reentrant read lock
     * allows.
     */
    fun getLanguageName(languageCode: String): String {
        return runSynchronizedBlock {
            getLanguage(languageCode)?.name ?: ""
        }
    }

    /**
     * Like the other flag checks below, this gives false when the language is unknown or has no
     * flags list.
     */
    fun isFreeTransferSupported(code: String): Boolean {
        return runSynchronizedBlock {
            languageMap[code]?.flags?.contains("free-transfer") ?: false
        }
    }

    fun isApplauseSupported(code: String): Boolean {
        return runSynchronizedBlock {
            languageMap[code]?.flags?.contains("applause") ?: false
        }
    }

    fun isMinority(code: String): Boolean {
        return runSynchronizedBlock {
            languageMap[code]?.flags?.contains("minority") ?: false
        }
    }

    fun isSpeakerSupported(code: String): Boolean {
        return runSynchronizedBlock {
            languageMap[code]?.flags?.contains("speaker") ?: false
        }
    }

    fun isSmoothSupported(code: String): Boolean {
        return runSynchronizedBlock {
            languageMap[code]?.flags?.contains("smooth") ?: false
        }
    }

    fun isDialectSupported(code: String): Boolean {
        return runSynchronizedBlock {
            languageMap[code]?.flags?.contains("dialect") ?: false
        }
    }

    /**
     * Null or empty input gives false here and in isZh, so the two are not complements: "" is
     * false for both, while "en-US" is true here.
     */
    fun isNotZh(language: String?): Boolean {
        if (language == null || language.isEmpty()) {
            return false
        }
        return !language.startsWith("zh-")
    }

    fun isZh(language: String?): Boolean {
        if (language == null || language.isEmpty()) {
            return false
        }
        return language.startsWith("zh-")
    }

    private fun parseAssetFileToString(context: Context): String {
        // The buffer is sized by available(), filled by one read call and decoded as UTF-8.
        val open = context.assets.open("language_config_1.9")
        val available = open.available()
        val buffer = ByteArray(available)
        open.read(buffer)
        open.close()
        return String(buffer, charset = Charsets.UTF_8)
    }

    /**
     * The maps are built before the lock is taken; when codes repeat, the last entry wins.
     */
    private fun updateCacheMap(localLanguageData: LanguageConfig) {
        val localFieldMap = HashMap<String, Field>()
        localLanguageData.fields.forEach { field ->
            localFieldMap[field.code] = field
        }
        val localLanguageMap = HashMap<String, Language>()
        localLanguageData.languages.forEach { language ->
            localLanguageMap[language.code] = language
        }
        readWriteLock.writeLock().lock()
        try {
            languageConfig = localLanguageData
            fieldMap = localFieldMap
            languageMap = localLanguageMap
        } finally {
            readWriteLock.writeLock().unlock()
        }
    }

    /**
     * Only the load thread reads and writes this flag.
     */
    private var isLoaded = false
}
