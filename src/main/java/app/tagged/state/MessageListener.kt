/*
 * A single-method interface, so a Kotlin lambda taking a code and a message can implement it.
 */
package app.tagged.state

fun interface MessageListener {
    fun onMessage(code: Int, message: String)
}
