/*
 * Receives updated User records and status events that carry a message string.
 */
package app.manager

import com.evrovan.dictation.database.room.User

interface UserListener {
    fun onUserUpdate(user: User)
    fun onStatus(event: String, message: String)
}
