/*
 * Collects the first channel of interleaved input in a ring buffer and hands it to an inner
 * decorator only in whole segments. This lets a stage that needs a fixed block size accept input
 * of any length. Each result sample is repeated across all channels, and flushTail drains what is
 * left without passing it through the inner decorator. The work buffers and the ring buffer are
 * created lazily, all sized to the larger of twice the max input and twice the segment size.
 */
package audio.decorator

import android.util.Log
import dictation.audio.buffer.ShortRingBuffer

class BufferDecorator(private val channelCount: Int, private val maxInputSizeInShort:Int, private val pcmDecorator: PcmDecorator) : PcmDecorator() {

    // Buffers the first channel of the input, passes it to the inner decorator in whole segments
    // and copies each result sample back to every channel.
    override fun doCode(shortArray: ShortArray, inputSize: Int, output: ShortArray): Int {
        val ringBuffer = getSrcBuffer()
        val inputWork = getInputShortWorkBuffer()
        val outputWork = getOutputShortWorkBuffer()
        val decoded = getOutBuffer()
        var index = 0
        // Input is written first and complete segments are read after, so a block that completes a
        // segment is processed in the same call.
        val firstWriteLength = writeSrc(shortArray, inputSize, 0)
        Log.d("buffer", "doCode first writeLength = $firstWriteLength")
        // The inner size is halved. For DenoiseDecorator, 5120 gives 2560 samples, which exactly
        // fill its 5120-byte input buffer.
        val segmentSize = getRealSegmentSize() / 2
        var decodedSize = 0
        // Leftover samples short of one segment stay in the ring buffer for the next call or for
        // flushTail.
        while (ringBuffer.available >= segmentSize) {
            ringBuffer.readShorts(inputWork, 0, segmentSize)
            val codedSize = pcmDecorator.doCode(inputWork, segmentSize, outputWork)
            System.arraycopy(outputWork, 0, decoded, decodedSize, codedSize)
            decodedSize += codedSize

        }
        // If the ring buffer was too full to take the whole block, the rest is written now that
        // segments have been read out.
        if (firstWriteLength < inputSize) {
            writeSrc(shortArray, inputSize, firstWriteLength)
        }
        // Each sample is copied to every channel: with 2 channels and 2560 decoded samples, 5120
        // shorts are returned, and output[0] and output[1] both equal decoded[0].
        val outputSize = decodedSize * channelCount
        while (index < outputSize) {
            output[index] = decoded[index / channelCount]
            index++
        }
        return outputSize
    }

    override fun init() {
        pcmDecorator.init()
    }

    private var inputShortWorkBuffer: ShortArray? = null
    private var outputShortWorkBuffer: ShortArray? = null

    override fun getOutputBufferSize(): Int {
        // Returns a non-positive value, which getRealSegmentSize treats as having no segment size.
        return -1
    }

    override fun getInputSize(): Int {
        return Math.max(maxInputSizeInShort * 2, getRealSegmentSize() * 2)
    }

    private var outBuffer: ShortArray? = null

    private fun getInputShortWorkBuffer(): ShortArray {
        return inputShortWorkBuffer ?: ShortArray(Math.max(maxInputSizeInShort * 2, getRealSegmentSize() * 2)).also { inputShortWorkBuffer = it }
    }

    private fun getOutBuffer(): ShortArray {
        return outBuffer ?: ShortArray(Math.max(maxInputSizeInShort * 2, getRealSegmentSize() * 2)).also { outBuffer = it }
    }

    private fun getOutputShortWorkBuffer(): ShortArray {
        return outputShortWorkBuffer ?: ShortArray(Math.max(maxInputSizeInShort * 2, getRealSegmentSize() * 2)).also { outputShortWorkBuffer = it }
    }

    // Segment size of the inner decorator, or a default when it has none
    private fun getRealSegmentSize(): Int {
        return if (pcmDecorator.getOutputBufferSize() > 0) pcmDecorator.getOutputBufferSize() else 5 * 1024
    }

    private var srcBuffer: ShortRingBuffer? = null

    private fun getSrcBuffer(): ShortRingBuffer {
        return srcBuffer ?: ShortRingBuffer(
            Math.max(
                maxInputSizeInShort * 2,
                getRealSegmentSize() * 2
            )
        ).also { srcBuffer = it }
    }

    override fun flushTail(output: ShortArray): Int {
        val ringBuffer = getSrcBuffer()
        val inputWork = getInputShortWorkBuffer()
        val tailSize = ringBuffer.available
        if (tailSize > 0) {
            ringBuffer.readShorts(inputWork, 0, tailSize)
        }
        val outputSize = tailSize * channelCount
        for (index in 0 until outputSize) {
            output[index] = inputWork[index / channelCount]
        }
        Log.d("buffer", "flush res = $outputSize")
        return outputSize
    }

    override fun close() {
        pcmDecorator.close()
    }

    // Writes the first channel of the interleaved input into the ring buffer, returns the consumed input length
    private fun writeSrc(inputArray: ShortArray, inputSize: Int, inputStart: Int): Int {
        val ringBuffer = getSrcBuffer()
        val inputWork = getInputShortWorkBuffer()
        // With 2 channels and 2048 input shorts, this takes 1024 frames, one sample from each.
        val frameCount = inputSize / channelCount
        for (frame in 0 until frameCount) {
            inputWork[frame] = inputArray[channelCount * frame + inputStart]
        }
        // Only what fits is written. The returned count is in interleaved input shorts, so 1024
        // written frames report 2048.
        val writeCount = Math.min(ringBuffer.freeSpace, frameCount)
        ringBuffer.tryWriteShorts(inputWork, 0, writeCount)
        return writeCount * channelCount
    }

    companion object {

    }
}
