package com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol

/**
 * Shows the anchor (jump back to the playing sentence) while the highlight is off screen.
 */
interface IAnchorPointListener {
    fun setVisible(visible: Boolean)
}
