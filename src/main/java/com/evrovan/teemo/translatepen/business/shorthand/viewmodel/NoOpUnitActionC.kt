/*
 * Does nothing when invoked; serves as a placeholder Function0 callback.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

object NoOpUnitActionC : Function0<Unit> {
    override fun invoke() {
    }
}
