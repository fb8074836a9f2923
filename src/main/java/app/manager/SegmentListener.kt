/*
 * Receives segment time changes and deletions by id, loaded TimedSegment lists, and errors.
 */
package app.manager

import com.evrovan.teemo.translatepen.manager.ErrorItem

interface SegmentListener {
    fun onSegmentTimeUpdated(segmentId: Long)
    fun onSegmentDeleted(segmentId: Long)
    fun onSegmentsLoaded(segments: List<TimedSegment>)
    fun onError(error: ErrorItem)
}
