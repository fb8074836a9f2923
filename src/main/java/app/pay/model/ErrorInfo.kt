/*
 * Holds an error code and message, defaulting to code 0 and "success".
 */
package app.pay.model

class ErrorInfo @JvmOverloads constructor(val code: Int = 0, val msg: String = "success")
