/*
 * Orders sessions by remote id, highest first, by comparing the negated ids.
 */
package com.evrovan.teemo.translatepen.business.search.ui

import com.evrovan.dictation.database.room.Session

class SessionRemoteIdComparator : Comparator<Session> {
    override fun compare(a: Session, b: Session): Int = compareValues(-a.remoteId, -b.remoteId)

}
