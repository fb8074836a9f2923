/*
 * Contract for registering a UserListener to hear user changes.
 */
package app.pay.model

interface UserListenerRegistry {
    fun addUserListener(listener: UserListener)
}
