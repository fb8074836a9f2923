package app.manager

/**
 * The type argument is not stored. Only amplitude and timestamp are passed on.
 */
class TypedSegment(amplitude :Float, timestamp: Long,type : String) : TimedSegment(amplitude,timestamp) {
    val progress: Float get() = amplitude
    val sessionId: Long get() = timestamp
}
