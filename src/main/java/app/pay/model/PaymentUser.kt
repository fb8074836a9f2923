/*
 * Immutable payment user profile; equality, hashing and copy come from the data class.
 */
package app.pay.model

data class PaymentUser(
        val userId: String,
        val sgId: String,
        val device_id: String,
        val nickname: String,
        val portraitUrl: String)
