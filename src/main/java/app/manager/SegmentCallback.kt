/*
 * Receives TimedSegment additions and updates, plus ErrorItem failures, as they are reported.
 */
package app.manager

import com.evrovan.teemo.translatepen.manager.ErrorItem

interface SegmentCallback {
    fun onSegmentAdded(segment: TimedSegment)
    fun onSegmentUpdated(segment: TimedSegment)
    fun onError(error: ErrorItem)
}
