/*
 * Reports a payment's full or partial success, with its durations, or an error message.
 */
package app.pay.model

interface PayResultListener {
    fun onSuccess(orderId: String, durations: List<String>)

    fun onPartialSuccess(orderId: String, durations: List<String>)

    fun onError(msg: String)
}
