package com.evrovan.teemo.translatepen.business.home.view.adapter

import com.evrovan.dictation.database.room.Session

/**
 * What a session row asks of its screen: open, rename or delete the session, and scroll to a row
 * inserted on top. deleteItem reports through finish whether the session was deleted.
 */
interface RecordListOperateListener {
    fun insertItemOnTop()

    fun clickItem(session: Session)

    fun editTitle(session: Session)

    fun deleteItem(session: Session, finish: (Boolean) -> Unit)
}
