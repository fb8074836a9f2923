package app.manager

/**
 * The type argument is not stored. Only amplitude and remoteId are passed on.
 */
class TypedSegment(amplitude :Float, remoteId: Long,type : String) : TimedSegment(amplitude,remoteId) {
    val progress: Float get() = amplitude
    val sessionId: Long get() = remoteId
}
