/*
 * PopupWindow that sets itself at construction to fill its parent, with clipping off so it may
 * extend past the screen edges.
 */
package app.ui.loading

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow

open class FullScreenPopup(val context: Context) : PopupWindow() {
    init {
        configure()
    }

    fun configure() {
        setAnimationStyle(android.R.style.Animation)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isClippingEnabled = false
    }

}
