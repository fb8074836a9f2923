/*
 * Defines the lifecycle of a PCM encoder: init, an optional header, encoding of 16-bit sample
 * blocks into bytes, a tail flush, and close.
 */
package audio.codec

abstract class AudioCodec(val inputSize: Int) {

    abstract fun init()

    abstract fun getHeaderSize(): Int

    abstract fun writeHeader(output: ByteArray): Int

    abstract fun encode(src: ShortArray, length: Int, output: ByteArray): Int

    abstract fun flushTail(output: ByteArray): Int

    abstract fun getOutputBufferSize(): Int

    abstract fun close()
}
