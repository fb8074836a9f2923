/*
 * An open holder for a segment's amplitude, remote id and duration, plus editable level, time
 * label and enabled state.
 */
package app.manager

open class TimedSegment
constructor(
        val amplitude :Float,
        val remoteId: Long,
        var level : Float=0f,
        var timeSave : String ="0s",
        var enabled: Boolean=false,
        val duration: Long = 0
)
