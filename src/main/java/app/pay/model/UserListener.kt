/*
 * Listener told when the payment user changes; a null user is allowed.
 */
package app.pay.model

/**
 * 用户改变的监听接口
 */
interface UserListener {
    fun onUserChanged(user: PaymentUser?)
}
