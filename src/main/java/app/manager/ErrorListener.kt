/*
 * Receives ErrorItem failures and TypedSegment values from whatever reports them.
 */
package app.manager

import com.evrovan.teemo.translatepen.manager.ErrorItem

interface ErrorListener {
    fun onError(error: ErrorItem)
    fun onSegment(segment: TypedSegment)
}
