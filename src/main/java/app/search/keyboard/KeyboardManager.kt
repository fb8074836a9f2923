package app.search.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches one activity's window: the keyboard counts as shown while the visible frame is more than
 * a quarter of the window shorter than the root view. Listeners hear only changes.
 */
class KeyboardManager private constructor(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        @JvmStatic
        fun getInstance(activity: Activity): KeyboardManager = KeyboardManager(activity)
    }

    private val rootView = activity.window.decorView
    private val listeners = arrayListOf<KeyboardListener>()
    private var isShowKeyboard = false

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun addKeyboardListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val keyboardHeight = rootView.height - rect.bottom
        val show = keyboardHeight > rootView.height / 4
        if (show != isShowKeyboard) {
            isShowKeyboard = show
            listeners.forEach { it.keyboardStatusChanged(show, if (show) keyboardHeight else 0) }
        }
    }
}
