/*
 * Payment states: idle, loading, success and failed.
 */
package app.pay.model

enum class PayStatus {
    IDLE,
    LOADING,
    SUCCESS,
    FAILED
}
