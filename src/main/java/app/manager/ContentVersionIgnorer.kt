/*
 * Accepts a ContentVersionInfo as a one-argument function and discards it with no effect.
 */
package app.manager

import com.evrovan.teemo.translatepen.bean.ContentVersionInfo

object ContentVersionIgnorer : Function1<ContentVersionInfo, Unit> {
    override fun invoke(p1: ContentVersionInfo) {
        onVersion(p1)
    }

    fun onVersion(it: ContentVersionInfo) {}
}
