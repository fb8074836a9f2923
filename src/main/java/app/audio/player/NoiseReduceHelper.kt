/*
 * Owns one NnseDecoder denoiser and initialises it in the background. Setting observer is what
 * starts init: it resets initState to IDLE, swaps in a fresh decoder (releasing the old one if it
 * was initialised), copies the "denoise" assets if a model file is missing, then runs init
 * asynchronously. The result reaches the observer and initState only while that observer is alive
 * and its decoder is still current. release() marks the observer dead and frees an initialised
 * decoder; the object lock guards decoder and initialized.
 */
package app.audio.player

import app.log.Logger2
import app.provider.AppProvider
import app.util.async
import app.util.zip.FileIOUtils
import com.evrovan.speech.nnse.decoder.NnseDecoder
import java.io.File

object NoiseReduceHelper : AsyncInitBase() {
    /**
     * reset() before the first observer assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var decoder: NnseDecoder

    override fun reset() {
        decoder.reset()
    }

    override var observer: InitObserver?
        get() = super.observer
        set(value) {
            super.observer = value
            // A new LiveData on every assignment, so anyone watching the previous initState sees
            // no later states.
            this.initState = android.arch.lifecycle.MutableLiveData<InitState>().also {
                it.postValue(InitState.IDLE)
            }
            val newDecoder = NnseDecoder()
            // The swap is done under the lock, so a background init that finishes at the same time
            // sees the new decoder and frees its own.
            synchronized(NoiseReduceHelper) {
                if (initialized) {
                    initialized = false
                    decoder.release()
                }
                decoder = newDecoder
            }
            val recognizeModelPath = File(
                AppProvider.instance.rootDirectory, "denoise"
            ).absolutePath
            if (recognizeModelPath == null) {
                Logger2.log(this, "找不到模型文件")
                value?.onFailure()
                initState.postValue(InitState.ERROR)
            } else {
                val checkFileList = listOf(File(recognizeModelPath + File.separator + "nnse.conf"),
            File(recognizeModelPath + File.separator + "nnse.conf.crn.nnet.scale.bin"),
            File(recognizeModelPath + File.separator + "nnse.conf.ms.bin"))
                // If even one of the three files is missing, the whole asset folder is copied
                // again.
                val needCreate = !(checkFileList.all{it.exists()})
                if (needCreate) {
                    FileIOUtils.copyAssets(AppProvider.instance.application, "denoise", recognizeModelPath)
                }
                async {
                    val time = System.currentTimeMillis()
                    Logger2.log(this, "test_memo_init")
                    // Init runs outside the lock; a return value of 0 means success.
                    val ret = newDecoder.init(recognizeModelPath)
                    // A null observer, one marked dead by release(), or a decoder replaced by a
                    // newer assignment means nobody wants the result, so the decoder is freed
                    // right away.
                    synchronized(NoiseReduceHelper) {
                        if (value != null && value.alive && decoder === newDecoder) {
                            if (ret != 0) {
                                value.onFailure()
                                initState.postValue(InitState.ERROR)
                            } else {
                                initialized = true
                                initState.postValue(InitState.SUCCESS)
                                value.onSuccess()
                            }
                        } else {
                            Logger2.log(this, "test_memo_observer_die_release_mem")
                            newDecoder.release()
                        }
                    }
                    // The elapsed time includes any wait for the lock.
                    val d = System.currentTimeMillis() - time
                    Logger2.log(this, "降噪初始化sdk耗时：$d")

                }
            }
        }


    /**
     * Uses the same monitor as the synchronized(NoiseReduceHelper) blocks, so release cannot
     * interleave with a decoder swap or a result delivery.
     */
    @Synchronized
    fun release() {
        observer?.alive = false
        if (initialized) {
            Logger2.log(this, "test_memo_release")
            initialized = false
            decoder.release()
        } else {
            Logger2.log(this, "test_memo_not_init_success")
        }
    }

    enum class InitState {
        IDLE, SUCCESS, ERROR
    }
}
