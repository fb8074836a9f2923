package app.search.keyboard

/**
 * Told when the soft keyboard of an activity comes up or goes down.
 */
interface KeyboardListener {
    fun keyboardStatusChanged(isShowKeyboard: Boolean, keyboardHeight: Int)
}
