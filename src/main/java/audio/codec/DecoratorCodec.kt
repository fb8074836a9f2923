/*
 * Wraps a codec so that each sample block first passes through a PcmDecorator, and only the
 * decorator's output is encoded. Header calls go straight to the inner codec, while init and close
 * reach both, inner codec first. At the end, flushTail sends the decorator's held-back samples
 * through the inner encoder, then appends the inner codec's own flushed bytes after them.
 */
package audio.codec

import android.util.Log
import app.log.Logger2
import audio.decorator.PcmDecorator

class DecoratorCodec(private val innerCodec: AudioCodec, private val pcmDecorator: PcmDecorator) : AudioCodec(innerCodec.inputSize) {

    override fun init() {
        innerCodec.init()
        pcmDecorator.init()
    }

    override fun getHeaderSize(): Int {
        return innerCodec.getHeaderSize()
    }

    override fun writeHeader(output: ByteArray): Int {
        return innerCodec.writeHeader(output)
    }

    /**
     * Created lazily at the decorator's input size, then reused for every encode and flush call.
     */
    private var workBuffer: ShortArray? = null

    override fun encode(src: ShortArray, length: Int, output: ByteArray): Int {
        Logger2.log(this, "doCode arraySize = " + src.size + " inputSize = " + length)
        val buffer = getWorkBuffer()
        val decoratedSize = pcmDecorator.doCode(src, length, buffer)
        // A non-positive count means the decorator kept the samples back, so nothing is encoded in
        // this call.
        return if (decoratedSize > 0) {
            innerCodec.encode(buffer, decoratedSize, output)
        } else {
            0
        }
    }

    override fun flushTail(output: ByteArray): Int {
        val buffer = getWorkBuffer()
        val tailSize = pcmDecorator.flushTail(buffer)
        val encodedSize = if (tailSize > 0) {
            innerCodec.encode(buffer, tailSize, output)
        } else {
            0
        }
        // The inner flush goes to a separate buffer so it can be copied in after the encodedSize
        // bytes already in output, and output must hold both.
        val tailBuffer = ByteArray(innerCodec.getOutputBufferSize())
        val flushedSize = innerCodec.flushTail(tailBuffer)
        System.arraycopy(tailBuffer, 0, output, encodedSize, flushedSize)
        val totalSize = encodedSize + flushedSize
        Log.d("wrapped", "wrapped flushTail second size $flushedSize total size $totalSize")
        return totalSize
    }

    override fun getOutputBufferSize(): Int {
        return innerCodec.getOutputBufferSize() + pcmDecorator.getInputSize() * 2
    }

    override fun close() {
        innerCodec.close()
        pcmDecorator.close()
    }

    private fun getWorkBuffer(): ShortArray {
        return workBuffer ?: ShortArray(pcmDecorator.getInputSize()).also { workBuffer = it }
    }

}
