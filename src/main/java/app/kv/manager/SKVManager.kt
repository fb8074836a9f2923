/*
 * Typed key-value storage over named prefs stores obtained from ContextHolder. Every key gets a
 * type suffix such as "@String" or "@Int", so the same base name can hold values of different
 * types and the type can be read back from the key. SKVManager is a process-wide singleton that
 * exists only after Builder.build() has run. Before build, Builder needs a Context from
 * injectContext and, optionally, SharedPreferences file names from setSpMigrationArguments. build
 * copies each named file's entries into the "skv_phone_recorder" store under suffixed keys,
 * empties the old file and deletes its XML on the IO scheduler, then installs a new manager.
 */
package app.kv.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import app.cache.prefs.PrefsStoreApi
import app.ctx.ContextHolder
import app.subscription.TaskRunner
import app.subscription.action.AsyncAction
import app.subscription.scheduler.IoScheduler
import java.io.File

class SKVManager private constructor() {

    companion object {

        /**
         * Null until build calls setInstance; every put method dereferences it with !!.
         */
        private var instance: SKVManager? = null

        fun setInstance(skvManager: SKVManager) {
            instance = skvManager
        }

        @JvmStatic
        fun getInstance(): SKVManager {
            // Throws when called before Builder.build() has installed an instance.
            if (instance == null) {
                throw RuntimeException("must be call SKVManager.Builder.build()")
            } else {
                return instance!!
            }
        }
    }


    fun getSKVWorkChain(
        fileName: String
    ): PrefsStoreApi {
        // The store is looked up by name on every call and nothing is cached here, so
        // ContextHolder must already hold the Context set by Builder.injectContext.
        return ContextHolder.getPrefs(fileName)
    }

    @JvmOverloads
    fun getString(
        key: String,
        default: String = "",
        fileName: String = "skv_phone_recorder"
    ): String {
        // The suffix is "@String", so key "name" is stored as "name@String". A key that already
        // contains "@String" is used unchanged, which lets getAll pass suffixed keys back in.
        val keySuffix = "@${String::class.simpleName}"
        return getSKVWorkChain(fileName).getString(
            if (!key.contains(keySuffix)) {
                "$key$keySuffix"
            } else key, default
        )

    }

    @JvmOverloads
    fun putString(key: String, value: String, fileName: String = "skv_phone_recorder"):SKVManager {
        val keySuffix = "@${String::class.simpleName}"
        getSKVWorkChain(fileName).putString(if (!key.contains(keySuffix)) "$key$keySuffix" else key, value)
        // Returns the installed singleton rather than this, so chained calls go to whatever
        // instance getInstance holds.
        return instance!!
    }

    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false,fileName: String = "skv_phone_recorder"): Boolean {
        // This reads "flag@Boolean" only. A value stored as "flag@Int" is a separate entry and is
        // not seen here, so the default is returned.
        val keySuffix = "@${Boolean::class.simpleName}"
        return getSKVWorkChain(fileName)
            .getBoolean(if (!key.contains(keySuffix)) "$key$keySuffix" else key, default)
    }

    @JvmOverloads
    fun putBoolean(key: String, value: Boolean,fileName: String = "skv_phone_recorder"):SKVManager {
        val keySuffix = "@${Boolean::class.simpleName}"
        getSKVWorkChain(fileName).putBoolean(if (!key.contains(keySuffix)) "$key$keySuffix" else key, value)
        return instance!!
    }

    @JvmOverloads
    fun getInt(key: String, default: Int = 0,fileName: String = "skv_phone_recorder"): Int {
        val keySuffix = "@${Int::class.simpleName}"
        return getSKVWorkChain(fileName)
            .getInt(if (!key.contains(keySuffix)) "$key$keySuffix" else key, default)
    }

    @JvmOverloads
    fun putInt(key: String, value: Int,fileName: String = "skv_phone_recorder"):SKVManager {
        val keySuffix = "@${Int::class.simpleName}"
        getSKVWorkChain(fileName).putInt(if (!key.contains(keySuffix)) "$key$keySuffix" else key, value)
        return instance!!
    }

    @JvmOverloads
    fun getLong(key: String, default: Long = 0,fileName: String = "skv_phone_recorder"): Long {
        val keySuffix = "@${Long::class.simpleName}"
        return getSKVWorkChain(fileName)
            .getLong(if (!key.contains(keySuffix)) "$key$keySuffix" else key, default)
    }

    @JvmOverloads
    fun putLong(key: String, value: Long,fileName: String = "skv_phone_recorder"):SKVManager {
        val keySuffix = "@${Long::class.simpleName}"
        getSKVWorkChain(fileName).putLong(if (!key.contains(keySuffix)) "$key$keySuffix" else key, value)
        return instance!!
    }

    @JvmOverloads
    fun getFloat(key: String, default: Float = 0f,fileName: String = "skv_phone_recorder"): Float {
        // A Float entry is found only if it was written with the "@Float" suffix, as
        // doFullMigration does.
        val keySuffix = "@${Float::class.simpleName}"
        return getSKVWorkChain(fileName)
            .getFloat(if (!key.contains(keySuffix)) "$key$keySuffix" else key, default)
    }

    // Strips the type suffix that is appended to every stored key
    fun getRealKey(key: String):String{
        var realKey = key
        // Suffixes are tried in the order String, Int, Long, Boolean, Float, and only the first
        // one found is handled. For example, "count@Int" becomes "count", and a key with no suffix
        // comes back unchanged.
        for (tag in listOf(
            "@${String::class.simpleName}",
            "@${Int::class.simpleName}",
            "@${Long::class.simpleName}",
            "@${Boolean::class.simpleName}",
            "@${Float::class.simpleName}"
            )){
            if(realKey.contains(tag)) {
                // replace removes every occurrence of that suffix, not just the trailing one.
                realKey = realKey.replace(tag,"")
                break
            }
        }
        return realKey
    }


    fun contain(key: String,fileName: String = "skv_phone_recorder"): Boolean {
        // Each type suffix is tried in turn, built the same way the put methods build it.
        val prefs = getSKVWorkChain(fileName)
        // Returns true if the base key exists under any of the five suffixes. A key that already
        // carries one suffix, such as "x@Int", is checked as is for that suffix and with the
        // others appended, such as "x@Int@String".
        return listOf(
            "@${String::class.simpleName}",
            "@${Int::class.simpleName}",
            "@${Long::class.simpleName}",
            "@${Boolean::class.simpleName}",
            "@${Float::class.simpleName}"
        ).any { keySuffix ->
            prefs.contains(if (!key.contains(keySuffix)) "$key$keySuffix" else key)
        }
    }

    fun getAll(): Map<String,Any> {
        // Only the default store is read, and the returned map keeps the suffixed keys.
        val keys =  getSKVWorkChain("skv_phone_recorder").keys()
        val ret = mutableMapOf<String,Any>()
        if (keys != null) {
            for (key in keys){
                if(key.contains("@")) {
                    val suffix = key.split("@")
                    // The type comes from the text after the last "@", so "a@b@Long" is read as a
                    // Long. A key whose last part matches none of the five type names is skipped.
                    if(suffix[suffix.size-1] == "${String::class.simpleName}") {
                        // The full suffixed key is passed back, and because it already contains
                        // the suffix, the getter uses it unchanged.
                        ret[key] = getString(key,"")
                    }else if(suffix[suffix.size-1] == "${Int::class.simpleName}") {
                        ret[key] = getInt(key,0)
                    }else if(suffix[suffix.size-1] == "${Long::class.simpleName}") {
                        ret[key] = getLong(key,0)
                    }else if(suffix[suffix.size-1] == "${Float::class.simpleName}") {
                        ret[key] = getFloat(key, 0.0f)
                    }else if(suffix[suffix.size-1] == "${Boolean::class.simpleName}") {
                        ret[key] = getBoolean(key,false)
                    }
                }
            }
        }
        return ret
    }



    class Builder private constructor() {

        companion object {

            @SuppressLint("StaticFieldLeak")
            private val instance: Builder = BuilderHolder.getInstance()

            private object BuilderHolder {

                @SuppressLint("StaticFieldLeak")
                @JvmField
                val instance: Builder = Builder()

                fun getInstance(): Builder {
                    return BuilderHolder.instance
                }
            }

            private fun getDataDir(context: Context): File?{
                // Uses Context.dataDir from API 24 and applicationInfo.dataDir before that.
                // Returns null if that path is null.
                return if (Build.VERSION.SDK_INT >= 24) {
                    context.dataDir
                } else {
                     context.applicationInfo.dataDir?.run { File(this) }
                }
            }

            fun getInstance(): Builder {
                return instance
            }
        }

        /**
         * Set by injectContext. build throws while it is null, and migrationIfNecessary
         * dereferences it with !!.
         */
        var context: Context? = null

        private val spFileNames = ArrayList<String>()


        fun setSpMigrationArguments(fileNames: List<String>){
            // Each call replaces the list instead of appending to it.
            spFileNames.clear()
            spFileNames.addAll(fileNames)
        }


        fun injectContext(context: Context) {
            this.context = context
            ContextHolder.setContext(context)
        }

        @SuppressLint("ApplySharedPref")
        private fun doFullMigration(
            preferences: SharedPreferences,
            filePath: String
        ) {
            // Only Boolean, Int, Long, Float and String values are copied. Other stored types,
            // such as string sets, are dropped, because the source is cleared below in every case.
            val kvs: MutableMap<String, *>? = preferences.all

            if (kvs != null && kvs.isNotEmpty()) {
                for ((k, v) in kvs) {
                    var key = k
                    if(v is Boolean){
                        val keySuffix = "@${Boolean::class.simpleName}"
                        // Every source file is copied into "skv_phone_recorder", whatever its own
                        // name. If two migrated files share a key and type, the file processed
                        // later overwrites the earlier one.
                        ContextHolder.getPrefs("skv_phone_recorder").putBoolean(if (!key.contains(keySuffix)) "$key$keySuffix" else key,v)
                    }else if(v is Int){
                        val keySuffix = "@${Int::class.simpleName}"
                        ContextHolder.getPrefs("skv_phone_recorder").putInt(if (!key.contains(keySuffix)) "$key$keySuffix" else key,v)
                    }else if(v is Long){
                        val keySuffix = "@${Long::class.simpleName}"
                        ContextHolder.getPrefs("skv_phone_recorder").putLong(if (!key.contains(keySuffix)) "$key$keySuffix" else key,v)
                    }else if(v is Float){
                        val keySuffix = "@${Float::class.simpleName}"
                        ContextHolder.getPrefs("skv_phone_recorder").putFloat(if (!key.contains(keySuffix)) "$key$keySuffix" else key,v)
                    }else if(v is String){
                        val keySuffix = "@${String::class.simpleName}"
                        ContextHolder.getPrefs("skv_phone_recorder").putString(if (!key.contains(keySuffix)) "$key$keySuffix" else key,v)
                    }
                }
            }

            // Clearing with apply empties the source in memory and queues the write to disk. The
            // commit and the file deletion then run on the IO scheduler.
            preferences.edit().clear().apply()
            TaskRunner
                .run(PrefsCommitTask(preferences, filePath))
                .subscribeOn(IoScheduler.getInstance())
                .start()
        }

        internal class PrefsCommitTask(
            private val preferences: SharedPreferences , private val filePath: String
        ) : AsyncAction {

            override fun call() {
                try {
                    // Commits with no pending edits, then deletes the XML file if it exists. Any
                    // exception is swallowed, so this task reports no failure to its caller.
                    preferences.edit().commit()
                    if (TextUtils.isEmpty(filePath)) {
                        return
                    }
                    val file = File(filePath)
                    if (file.exists()) {
                        file.delete()
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        fun migrationIfNecessary(fileName: String) {

            var filePath:String? = null
            // getSharedPreferences returns an empty store when the file does not exist. In that
            // case nothing is copied, and the delete step finds no file.
            val preferences =
                context!!.getSharedPreferences(
                    fileName,
                    Context.MODE_PRIVATE
                )
            if (preferences != null) {
                val dataDir = getDataDir(context!!)
                dataDir?.run {
                    // Builds the path <dataDir>/shared_prefs/<fileName>.xml. When the data dir is
                    // null, filePath stays null and no migration or clearing happens.
                    filePath = this.absolutePath + File.separator + "shared_prefs" + File.separator + fileName + ".xml"
                }
                filePath?.run{
                    doFullMigration(
                        preferences,
                        this
                    )
                }
            }
        }


        /**
         * injectContext must come before build. Copying runs on the calling thread before the
         * manager is installed. Calling build again migrates the listed files again and replaces
         * the installed instance.
         */
        fun build(){
            if(context ==null){
                throw RuntimeException("Builder.injectContext(Context context) should be called first.")
            }else{
                for(fileName in spFileNames){
                    migrationIfNecessary(fileName)
                }
                SKVManager.setInstance(SKVManager())
            }
        }
    }


}
