/*
 * Passes no samples through: doCode and flushTail return 0, init and close do nothing, and both
 * sizes report 5 * 1024.
 */
package audio.decorator

import app.provider.AppProvider
import java.io.File

class AgcDecorator : PcmDecorator() {
    override fun init() {

    }

    override fun doCode(shortArray: ShortArray, inputSize: Int, output: ShortArray): Int {
        return 0
    }

    override fun flushTail(output: ShortArray): Int {
        return 0
    }

    override fun getInputSize(): Int {
        return getOutputBufferSize()
    }

    override fun getOutputBufferSize(): Int {
        return 5 * 1024
    }

    override fun close() {

    }

    /**
     * The path is built from the app root directory when the instance is constructed.
     */
    private val AGC_CONF_FILE: File =
        File(AppProvider.getInstance().rootDirectory.absolutePath + "/mode/c1/agc_hearing.conf")

    companion object {

    }
}
