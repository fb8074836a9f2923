package app.pay.model

class ErrorInfo @JvmOverloads constructor(code: Int = 0, msg: String = "success")
