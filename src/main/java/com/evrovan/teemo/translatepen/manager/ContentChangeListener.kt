package com.evrovan.teemo.translatepen.manager

/**
 * Told when a record's content (sentences, title, labels) changed outside the screen showing it.
 */
interface ContentChangeListener {
    fun onContentChanged()
}
