/*
 * Downloads and unpacks the denoise model and reports progress through LiveData and registered
 * listeners. getNSModel reads the model URL and MD5 from the cloud config endpoint. It downloads
 * the zip into the denoise folder under the root directory, extracts it there and saves success in
 * UserManager. A started flag blocks repeat starts and is cleared only on failure, so a failed
 * attempt can be retried. The helper also sends a record's denoise switch to the server.
 */
package app.manager

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import app.doc.format.RecordApiClient
import app.log.Logger2
import app.provider.AppProvider
import app.session.dao.RecordDao
import app.util.DownloadUtil
import app.util.HttpClientUtil
import app.config.ServerConfig
import app.util.async
import app.util.zip.FileIOUtils
import app.util.zip.ZipUtils
import com.google.gson.Gson
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.teemo.translatepen.bean.DenoiseModelResponse
import java.io.File

class DenoiseHelper {
    /**
     * Set before the async work starts and reset only by onDownloadNSModelFailed. After success,
     * or after the already-downloaded check, it stays true, so later getNSModel calls return
     * early.
     */
    private var mHasDownloadNSModelBegun = false
    val recordDao : RecordDao by lazy {
        MyDatabase.getInstance(AppProvider.instance.application.applicationContext).recordDao()
    }
    /**
     * Starts as false, so observers see no error before any attempt.
     */
    private val mDownloadNSModelError = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * Has no initial value, so observers receive nothing until the first progress post or failure
     * post.
     */
    private val mDownloadNSModelPercents: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    private val mNSModelDownloadListeners = ArrayList<NSModelDownloadListener>()

    companion object {
        private var instance : DenoiseHelper? = null

        // The synchronized block checks instance again, so two callers racing here still share one
        // helper.
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: DenoiseHelper().also { instance = it }
        }
    }

    fun getDownloadNSModelError(): LiveData<Boolean> = mDownloadNSModelError

    fun getDownloadNSModelPercents(): LiveData<Int> = mDownloadNSModelPercents

    fun getNSModel() {
        if (mHasDownloadNSModelBegun) {
            Logger2.log(this,"denoise has begun")
            return
        }
        Logger2.log(this,"denoise begin")
        mHasDownloadNSModelBegun = true
        async {
            // A flag saved by an earlier successful extraction skips the network entirely.
            if (UserManager.getSharedInstance().getDenoiseFileIsDownloaded("denoise.zip")) {
                Logger2.log(this,"denoise file exits")
                return@async
            }
            val response = HttpClientUtil.getSync(ServerConfig.cloudConfigUrl)
            Logger2.log(this,"getNS response:$response")
            if (response?.isSuccessful == true) {
                val locationDir = AppProvider.instance.rootDirectory
                val saveDir = FileIOUtils.createSubDir(locationDir, "denoise")
                val saveFile = File(saveDir, "denoise.zip")
                // Any exception while reading or parsing the body, or while reaching
                // data.model.info, counts as a failed download and ends this attempt.
                val denoiseModelData = try {
                    val configJson = response.body()?.string()
                    val responseBean = Gson().fromJson(configJson, DenoiseModelResponse::class.java)
                    responseBean.data.model.info
                } catch (e: Exception) {
                    Logger2.log(this, "getNS parse fail:$e")
                    onDownloadNSModelFailed()
                    return@async
                }
                DownloadUtil.downloadFile(saveFile.name,
                        url = denoiseModelData.url,
                        md5 = denoiseModelData.md5,
                        saveDir = "denoise",
                        listener = object : DownloadUtil.DownloadFileListener {
                            override fun onProgress(progress: Int) {
                                // postValue may be called from any thread. Each progress update
                                // also clears an earlier error flag.
                                mDownloadNSModelPercents.postValue(progress)
                                mDownloadNSModelError.postValue(false)
                            }

                            override fun onSuccess(file: File) {
                                Logger2.log(this, "Download File SUCCESS")
                                mDownloadNSModelError.postValue(false)
                                // The flag is saved and the zip deleted only when extraction
                                // succeeds. Otherwise the attempt is treated as failed.
                                val result = ZipUtils.extract(file.absolutePath, saveDir.absolutePath + File.separator)
                                if (result) {
                                    UserManager.getSharedInstance().setDenoiseFileIsDownloaded("denoise.zip",true)
                                    file.delete()
                                    // Listeners are iterated over a copy, so a listener can remove
                                    // itself inside the callback without breaking the loop.
                                    ArrayList(mNSModelDownloadListeners).forEach { it.onDownloadSuccess() }
                                } else {
                                    onDownloadNSModelFailed()
                                }
                            }

                            override fun onFailure() {
                                Logger2.log(this, "Download File FAILED")
                                onDownloadNSModelFailed()
                            }
                        }
                )
            } else {
                Logger2.log(this, "getNS fail, response:$response")
                // A null or unsuccessful response is closed if present and treated as a failed
                // attempt.
                response?.close()
                onDownloadNSModelFailed()
            }
        }

    }

    fun addNSModelDownloadListener(listener: NSModelDownloadListener) {
        // Duplicate registrations are ignored, so each listener hears each event only once.
        if (mNSModelDownloadListeners.contains(listener)) return
        mNSModelDownloadListeners.add(listener)
    }

    fun removeNSModelDownloadListener(listener: NSModelDownloadListener) {
        mNSModelDownloadListeners.remove(listener)
    }

    fun changeDenoiseState(remoteId: Long, switchOn : Boolean) {
        // Looks up the record by remote id within the current sgId, and sends nothing if no record
        // is found. The server's result is only logged.
        recordDao.getRecordByRemoteId(AppProvider.instance.sgId, remoteId)?.let {
            RecordApiClient.getInstance().changeDenoiseState(it.recordId, switchOn, onSuccess = {
                Logger2.log(this,"changeDenoiseState sucess : $it")
            }, onError = {
                Logger2.log(this,"changeDenoiseState fail : $it")
            })
        }
    }

    private fun onDownloadNSModelFailed() {
        // Clearing the started flag lets the next getNSModel call retry. Progress drops to 0, and
        // listeners are told to reset.
        mHasDownloadNSModelBegun = false
        mDownloadNSModelPercents.postValue(0)
        mDownloadNSModelError.postValue(true)
        ArrayList(mNSModelDownloadListeners).forEach { it.onDownloadReset() }
    }
}
