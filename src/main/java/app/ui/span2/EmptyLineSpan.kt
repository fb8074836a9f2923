/*
 * ColoredSpan with default colors whose click does nothing at all.
 */
package app.ui.span2

import android.view.View

class EmptyLineSpan(width: Int) : ColoredSpan(width) {

    override fun onClick(widget: View) {
    }
}
