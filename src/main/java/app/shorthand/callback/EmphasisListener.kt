/*
 * Callback contract for time changes, updated emphasis lists and closing.
 */
package app.shorthand.callback

import com.evrovan.teemo.translatepen.business.shorthand.view.EmphasisData

interface EmphasisListener {

    fun onTimeUpdated(time: Long)

    fun onEmphasesUpdated(emphases: ArrayList<EmphasisData>)

    fun onClose()
}
