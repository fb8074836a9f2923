/*
 * When invoked, logs the session id and has the view model remove that session, setting loading to
 * true before the callback-driven removal.
 */
package com.evrovan.teemo.translatepen.business.home.viewmodel

import app.log.log
import com.evrovan.dictation.database.room.Session

class DeleteSessionAction(
    val model: HomeViewModel,
    private val session: Session
) : () -> Unit {
    override fun invoke() {
        deleteSession()
    }

    private fun deleteSession() {
        model.log("deleteSession id=${session.id}")
        model.removeSession(session, false)
        model.loading.postValue(true)
        // The callback receives this action, whose model property is public.
        model.removeSession(session, DeleteSessionCallback(this))
    }
}
