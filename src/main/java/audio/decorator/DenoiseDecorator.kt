/*
 * Denoises 16-bit PCM with a native NNSE decoder. Each block is packed into a reused little-endian
 * byte buffer, run through the decoder, and unpacked into the output samples. init must succeed
 * before doCode or close, since the decoder is created there. flushTail holds nothing back and
 * returns 0.
 */
package audio.decorator

import android.text.TextUtils
import android.util.Log
import app.log.Logger2
import app.provider.AppProvider
import app.util.zip.FileIOUtils
import com.evrovan.speech.nnse.decoder.NnseDecoder
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DenoiseDecorator : PcmDecorator() {

    override fun doCode(shortArray: ShortArray, inputSize: Int, output: ShortArray): Int {
        val inputBytes = getDenoiseInputBuffer()
        // The buffer holds 5120 bytes, so inputSize must be at most 2560 samples. More makes put
        // throw BufferOverflowException.
        ByteBuffer.wrap(inputBytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            .put(shortArray, 0, inputSize)
        var outputBytes = nnseDecoder.doNnse(inputBytes)
        // Fall back to the raw input when denoising yields nothing
        if (outputBytes == null || outputBytes.isEmpty()) {
            outputBytes = inputBytes
        }
        ByteBuffer.wrap(outputBytes, 0, outputBytes.size).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            .get(output, 0, outputBytes.size / 2)
        // The returned count comes from the decoder's byte length, so 5120 bytes give 2560
        // samples, and output must have room for that many.
        val outputSize = outputBytes.size / 2
        Log.d("noise", "doCode res = $outputSize")
        return outputSize
    }

    override fun init() {
        val applicationContext = AppProvider.getInstance().application.applicationContext
        val nnseDir = File(AppProvider.getInstance().rootDirectory, "denoise")
        val nnsePath = nnseDir.absolutePath
        if (TextUtils.isEmpty(nnsePath)) {
            throw RuntimeException("nnsePath not existed")
        }
        val confFile = File(nnsePath + File.separator + "nnse.conf")
        val modelFile = File(nnsePath + File.separator + "nnse.conf.crn.nnet.scale.bin")
        val msFile = File(nnsePath + File.separator + "nnse.conf.ms.bin")
        // Missing model files are copied from the assets folder and then checked again. If any
        // file is still absent, init throws.
        if (!confFile.exists() || !modelFile.exists() || !msFile.exists()) {
            FileIOUtils.copyAssets(applicationContext, "denoise", nnsePath)
        }
        if (confFile.exists() && modelFile.exists() && msFile.exists()) {
            Logger2.log(this, "nnse init begin")
            nnseDecoder = NnseDecoder()
            val initResult = nnseDecoder.init(nnsePath)
            Log.d("noise", "init result $initResult")
            nnseDecoder.reset()
        } else {
            throw RuntimeException("conf/model/ms File not existed.")
        }
    }

    private var denoiseInputBuffer: ByteArray? = null

    private fun getDenoiseInputBuffer(): ByteArray {
        return denoiseInputBuffer ?: ByteArray(getOutputBufferSize()).also { denoiseInputBuffer = it }
    }

    override fun getInputSize(): Int {
        return getOutputBufferSize()
    }

    override fun close() {
        nnseDecoder.release()
    }

    override fun flushTail(output: ShortArray): Int {

        return 0
    }

    override fun getOutputBufferSize(): Int {
        return 5 * 1024
    }

    /**
     * Assigned only in init, so any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var nnseDecoder: NnseDecoder

    companion object {

    }
}
