package com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol

/**
 * Told after each edit, undo or redo whether the redo and undo stacks are empty.
 */
interface IUndoRedoWatcher {
    fun onFlags(redoEmpty: Boolean, undoEmpty: Boolean)
}
