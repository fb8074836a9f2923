/*
 * Predicate that is true for segments whose remoteId equals the list's first entry parsed as a
 * Long.
 */
package app.manager

class RemoteIdMatcherB(
    private val list: List<String>
) : Function1<TimedSegment, Boolean> {
    override fun invoke(p1: TimedSegment): Boolean {
        return matchesRemoteId(p1)
    }

    fun matchesRemoteId(it: TimedSegment): Boolean {
        // The entry is parsed on every call; an empty list or a non-numeric entry throws.
        return it.remoteId == list!!.get(0)!!.toLong()
    }
}
