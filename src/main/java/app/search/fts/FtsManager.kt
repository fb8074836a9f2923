/*
 * Keeps one shared manager whose init() runs in the background through async. It checks three
 * dictionary files under the root directory's "dict" folder. When all of them are both on disk and
 * flagged as downloaded in UserManager, it records that every dictionary is downloaded; otherwise
 * it asks RecordSyncManager to download them. In either case it then calls FtsUtil.initFts3 on
 * that folder and passes the integer result to the registered callback, so the callback should be
 * set before init() is called.
 */
package app.search.fts

import app.log.Logger2
import app.manager.RecordSyncManager
import app.manager.UserManager
import app.provider.AppProvider
import app.search.repository.SearchManager
import app.util.async
import app.util.zip.FileIOUtils
import com.evrovan.teemo.translatepen.business.search.fts.FtsUtil
import java.io.File

class FtsManager {

    /**
     * At most one listener is held; each setFtsManagerResultCallback call replaces it, and if it
     * is null when init finishes the result is dropped.
     */
    private var ftsManagerCallback: FtsManagerCallback? = null

    companion object {
        @Volatile
        private var instance: FtsManager? = null

        /**
         * Creation runs under a lock on the companion object, and ensureInstance assigns instance
         * before returning it, so the !! here cannot fail.
         */
        fun getInstance(): FtsManager {
            synchronized(this) {
                return ensureInstance()!!
            }
        }

        fun ensureInstance(): FtsManager? {
            if (instance == null) {
                instance = FtsManager()
            }
            return instance
        }
    }

    interface FtsManagerCallback {
        fun onInitFinished(initResult: Int)
    }

    fun setFtsManagerResultCallback(callback: FtsManagerCallback) {
        this.ftsManagerCallback = callback
    }

    private val searchManager = SearchManager()

    fun init() {
        async {
            val rootDirFile = FileIOUtils.getChildFile(
                AppProvider.instance.rootDirectory,
                "dict"
            )
            val dict_path = rootDirFile.absolutePath
            if (dict_path != null) {
                val sgim_bh = File(dict_path + "/sgim_bh.bin")
                val sgim_gd = File(dict_path + "/sgim_gd_trad_conv.bin")
                val sgim_sys = File(dict_path + "/sgim_sys.bin")
                // All six checks must pass, so a file that is on disk but not flagged as
                // downloaded, or flagged but missing, sends control to the download branch.
                if (sgim_bh.exists() && sgim_gd.exists() && sgim_sys.exists() && UserManager.getSharedInstance()
                        .getDictFileIsDownloaded("sgim_bh.bin") && UserManager.getSharedInstance()
                        .getDictFileIsDownloaded("sgim_gd_trad_conv.bin") && UserManager.getSharedInstance()
                        .getDictFileIsDownloaded("sgim_sys.bin")
                ) {
                    Logger2.logWithTag(this, "search", "down dict finish")
                    UserManager.getSharedInstance().setAllDictFileIsDownloaded(true)
                } else {
                    Logger2.logWithTag(this, "search", "down dict")
                    // initFts3 below still runs once this call returns, with whatever files the
                    // folder then holds.
                    RecordSyncManager.getInstance().downloadDict()
                }
            }
            Logger2.logWithTag(this, "search", "init begin")
            val initResult = FtsUtil.initFts3(dict_path)
            Logger2.logWithTag(this, "search", "init finished")
            this.ftsManagerCallback?.onInitFinished(initResult)
        }
    }

}
