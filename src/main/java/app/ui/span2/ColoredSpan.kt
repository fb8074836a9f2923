/*
 * Abstract clickable highlight span that adds a width. Its colors default to black, blue when
 * pressed, and a transparent background.
 */
package app.ui.span2

import android.graphics.Color
import app.ui.span.HighlightClickSpan

abstract class ColoredSpan(val width: Int,
                           normalColor: Int = Color.BLACK,
                           pressedColor: Int = Color.BLUE,
                           backgroundColor: Int = Color.TRANSPARENT)
    : HighlightClickSpan(normalColor, pressedColor, backgroundColor){

}
