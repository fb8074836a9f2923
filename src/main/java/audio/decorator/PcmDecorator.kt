/*
 * Defines a stage that turns 16-bit samples into another sample array, with a tail flush and
 * lifecycle calls.
 */
package audio.decorator

abstract class PcmDecorator {
    abstract fun doCode(shortArray: ShortArray, inputSize: Int,output: ShortArray): Int
    abstract fun flushTail(output: ShortArray): Int
    abstract fun getInputSize(): Int
    abstract fun getOutputBufferSize(): Int
    abstract fun init()
    abstract fun close()
}
