package app.manager

class RemoteIdMatcherD(
    private val handler: UploadedRecordHandler
) : Function1<TimedSegment, Boolean> {
    override fun invoke(p1: TimedSegment): Boolean {
        return matchesRemoteId(p1)
    }

    fun matchesRemoteId(it: TimedSegment): Boolean {
        // Matches segments whose remoteId equals the uploaded record's remote id.
        return it.remoteId!! == handler.action.info.remoteId
    }
}
