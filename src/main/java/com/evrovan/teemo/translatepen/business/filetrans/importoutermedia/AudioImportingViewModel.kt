/*
 * Runs audio scans inside async blocks: loadAudios posts a sorted list to LiveData, and
 * hasSogoAudio reports through a callback whether a stored or default Sogo folder holds audio.
 * Both turn the shared MediaFileScanner scanning flag on before their work and off after it, and
 * cancelLoad only turns it off early.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.support.annotation.MainThread
import app.kv.manager.SKVManager
import app.media.scan.MediaFileScanner
import app.media.scan.MediaStoreAudio
import app.media.scan.processor.LoadSogoFileProcessor
import app.filetrans.tab.SogoTabEntity
import app.util.async

class AudioImportingViewModel(application: Application) : AndroidViewModel(application) {

    private val mediaStoreEntityListLiveData = MutableLiveData<List<MediaStoreAudio>>()

    @MainThread
    fun cancelLoad() {
        MediaFileScanner.setScanning(false)
    }

    fun getMediaStoreEntityListLiveData(): LiveData<List<MediaStoreAudio>> {
        return mediaStoreEntityListLiveData
    }

    fun loadAudios(context: Context, type: Int, uri: Uri) {
        async {
            MediaFileScanner.setScanning(true)
            val loadProcessor = MediaFileScanner.getLoadProcessor(type)
            if (loadProcessor != null) {
                val result = loadProcessor.load(context, uri)
                // Sorted in place, newest dateModified first, before posting; postValue is used
                // because this runs inside the async block. If there is no processor for the type,
                // nothing is posted.
                result.sortWith(DateAddedComparator)
                mediaStoreEntityListLiveData.postValue(result)
            }
            MediaFileScanner.setScanning(false)
        }
    }

    fun hasSogoAudio( callbacks: (Boolean) -> Unit) {
        async {
            MediaFileScanner.setScanning(true)
            var flag = false
            val loadProcessor = MediaFileScanner.getLoadProcessor(2)
            if (loadProcessor is LoadSogoFileProcessor) {
                // From Android 11 on, the folder URI is the string stored under the type-2 key; a
                // stored empty string, which is also the default, gives null and skips the check.
                // Older versions use SogoTabEntity.getSogoUri().
                val sogoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val key = getAuthorizedKey(2)
                    val uriString =
                        SKVManager.getInstance().getString(key, "")
                    if (uriString.isEmpty()) {
                        null
                    } else {
                        Uri.parse(uriString)
                    }
                } else {
                    SogoTabEntity.getSogoUri()
                }
                if (sogoUri != null) {
                    flag = loadProcessor.hasAudioFile(sogoUri)
                }
            }
            MediaFileScanner.setScanning(false)
            // Receives false when the processor is not a LoadSogoFileProcessor or no URI is found;
            // it is called inside the async block.
            callbacks.invoke(flag)
        }
    }

    /**
     * Types 2, 3 and 4 map to their key names, e.g. 3 gives saf_qq_tree_uri; any other type
     * returns an empty string.
     */
    fun getAuthorizedKey(type: Int): String {
        var key = ""
        when (type) {
            2 -> key = STORAGE_PERMISSION_SAF_AUTHORIZATION_ID_SOGO
            3 -> key = STORAGE_PERMISSION_SAF_AUTHORIZATION_ID_QQ
            4 -> key = STORAGE_PERMISSION_SAF_AUTHORIZATION_ID_WECHAT
        }
        return key
    }

    companion object {
        private const val STORAGE_PERMISSION_SAF_AUTHORIZATION_ID_SOGO = "saf_sogo_tree_uri"
        private const val STORAGE_PERMISSION_SAF_AUTHORIZATION_ID_QQ = "saf_qq_tree_uri"
        private const val STORAGE_PERMISSION_SAF_AUTHORIZATION_ID_WECHAT = "saf_wechat_tree_uri"
    }
}
