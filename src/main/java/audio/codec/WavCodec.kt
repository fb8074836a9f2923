/*
 * Writes 16-bit PCM as little-endian bytes behind a 44-byte WAV header, counting the encoded bytes
 * so that a header built later can carry that total.
 */
package audio.codec

import java.nio.ByteBuffer
import java.nio.ByteOrder

class WavCodec(private val sampleRate: Int, private var channelCount: Int, private val bitDepth: Int, inputSize: Int) : AudioCodec(inputSize) {

    override fun init() {

    }

    /**
     * Sum of the bytes returned by encode. writeHeader reads it, so a header written after the
     * last encode reflects all the data.
     */
    private var dataSize = 0L
    override fun encode(src: ShortArray, length: Int, output: ByteArray): Int {
        // Each sample takes two bytes, so 1024 samples give 2048 bytes.
        val byteCount = length * 2
        ByteBuffer.wrap(output, 0, byteCount).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            .put(src, 0, length)
        dataSize += byteCount
        return byteCount
    }

    override fun flushTail(output: ByteArray): Int {
        return 0
    }

    override fun getOutputBufferSize(): Int {
        return inputSize * 2 + 44
    }

    override fun writeHeader(output: ByteArray): Int {
        val waveHeader = WavHeaderUtils.createWavHeader(sampleRate, channelCount, bitDepth, dataSize + 44)
        System.arraycopy(waveHeader, 0, output, 0, 44)
        return 44
    }

    override fun getHeaderSize(): Int {
        return 44
    }

    override fun close() {

    }

}
