/*
 * Orders sessions by remote id, highest first, the same comparison as SessionRemoteIdComparator.
 */
package com.evrovan.teemo.translatepen.business.search.ui

import com.evrovan.dictation.database.room.Session

class SessionRemoteIdDescComparator : Comparator<Session> {
    override fun compare(a: Session, b: Session): Int = compareValues(-a.remoteId, -b.remoteId)

}
