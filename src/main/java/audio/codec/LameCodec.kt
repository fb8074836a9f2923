/*
 * Encodes 16-bit PCM to MP3 through native LAME calls, using a handle that init must create before
 * encode, flushTail or close are called. Mono blocks are passed as both channels, and stereo
 * blocks are deinterleaved first. No header is written.
 */
package audio.codec

import com.czt.mp3recorder.util.LameUtil

class LameCodec(
    private val sampleRate: Int,
    private val quality: Int,
    private val channelCount: Int,
    private val bitrate: Int,
    inputSize: Int
) : AudioCodec(inputSize) {

    /**
     * Stays zero until init succeeds, and init throws when the native call returns 0.
     */
    private var lameHandle: Long = 0

    /**
     * The channel buffers are sized on the first stereo call from src.size / 2 and reused after
     * that.
     */
    private var leftBuffer: ShortArray? = null
    private var rightBuffer: ShortArray? = null

    override fun init() {
        lameHandle = LameUtil.init(sampleRate, channelCount, sampleRate, bitrate, quality);
        if (lameHandle == 0L) {
            throw RuntimeException("Init lame fail.")
        }
    }

    override fun getHeaderSize(): Int {
        return 0
    }

    override fun writeHeader(output: ByteArray): Int {
        return 0
    }

    override fun encode(src: ShortArray, length: Int, output: ByteArray): Int {
        return if (channelCount == 1) {
            LameUtil.encode(lameHandle, src, src, length, output)
        } else {
            // Split interleaved stereo samples into left and right channels
            var left = getLeftBuffer(src.size / 2)
            var right = getRightBuffer(src.size / 2)
            // Even indexes go to the left channel and odd ones to the right: [L0, R0, L1, R1]
            // gives left [L0, L1] and right [R0, R1], and LAME then gets length / 2 = 2 samples
            // per channel.
            for (index in 0 until length) {
                if (index % 2 == 0) {
                    left[index / 2] = src[index]
                } else {
                    right[index / 2] = src[index]
                }
            }
            LameUtil.encode(lameHandle, left, right, length / 2, output)
        }
    }

    private fun getRightBuffer(size: Int): ShortArray {
        return rightBuffer ?: ShortArray(size).also { rightBuffer = it }
    }

    override fun flushTail(output: ByteArray): Int {
        return LameUtil.flush(lameHandle, output)
    }

    override fun getOutputBufferSize(): Int {
        // With inputSize 4096, this gives 4096 * 1.25 * 2 + 7200 = 17440 bytes.
        return (inputSize * 1.25 * 2 + 7200).toInt()
    }

    private fun getLeftBuffer(size: Int): ShortArray {
        return leftBuffer ?: ShortArray(size).also { leftBuffer = it }
    }

    override fun close() {
        LameUtil.close(lameHandle)
    }

}
