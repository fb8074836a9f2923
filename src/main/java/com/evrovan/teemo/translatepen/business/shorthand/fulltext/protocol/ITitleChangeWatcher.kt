/*
 * One hook that hands its implementer a new title as a String.
 */
package com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol

interface ITitleChangeWatcher {
    fun onTitleChanged(title: String)
}
