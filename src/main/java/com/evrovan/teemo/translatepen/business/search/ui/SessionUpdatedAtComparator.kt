/*
 * Orders sessions by updatedAt, largest first, by comparing the negated values.
 */
package com.evrovan.teemo.translatepen.business.search.ui

import com.evrovan.dictation.database.room.Session

class SessionUpdatedAtComparator : Comparator<Session> {
    override fun compare(a: Session, b: Session): Int = compareValues(-a.updatedAt, -b.updatedAt)

}
