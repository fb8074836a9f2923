/*
 * Marks the captured BooleanRef true whenever invoked; the string argument is unused.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import kotlin.jvm.internal.Ref

class FlagSetterD(private val flag: Ref.BooleanRef) : Function1<String, Unit> {
    override fun invoke(it: String) { flag.element = true }
}
