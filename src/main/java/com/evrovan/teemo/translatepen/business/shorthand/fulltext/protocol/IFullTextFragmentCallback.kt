/*
 * One no-argument hook, onCursorChanged, that carries no data to its implementer.
 */
package com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol

interface IFullTextFragmentCallback {
    fun onCursorChanged()
}
