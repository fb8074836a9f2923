/*
 * Accepts a string and does nothing with it.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

object ParamCheckLambda : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
