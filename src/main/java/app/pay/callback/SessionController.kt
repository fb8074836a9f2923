/*
 * Contract for binding and unbinding a Session, optionally reporting a Boolean result, and for
 * releasing the controller.
 */
package app.pay.callback

import com.evrovan.dictation.database.room.Session

interface SessionController {
    fun bindSession(session: Session)

    fun bindSessionWithCallback(session: Session, callback: (Boolean)->Unit)

    fun unbindSession(session: Session)

    fun release()
}
