package app.manager

/**
 * Upload progress of one session: amplitude is the progress (1f when finished), remoteId the
 * session's remote id and time the remaining time.
 */
class RecordItem(progress: Float, remoteId: Long, time: Long = 0L) : TimedSegment(progress, remoteId, duration = time)
