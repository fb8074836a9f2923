package app.log

/**
 * Reports a statistics event with its parameters; events go to the log.
 */
object Analytics {
    @JvmStatic
    fun report(event: String, vararg params: Any?) {
        Logger2.log(this, "report $event " + params.joinToString(","))
    }
}
