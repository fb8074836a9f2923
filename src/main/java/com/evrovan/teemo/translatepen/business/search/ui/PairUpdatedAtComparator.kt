/*
 * Orders search result pairs by their session's updatedAt, largest first, by comparing negated
 * values; null sessions throw.
 */
package com.evrovan.teemo.translatepen.business.search.ui

import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.business.search.fts.FtsEntity

class PairUpdatedAtComparator : Comparator<Pair<Session?, FtsEntity>> {
    override fun compare(a: Pair<Session?, FtsEntity>, b: Pair<Session?, FtsEntity>): Int = compareValues(-a.first!!.updatedAt, -b.first!!.updatedAt)
}
