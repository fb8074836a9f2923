/*
 * Receives changes to four settings; the smart-play callback also gets the Switch view and an
 * index.
 */
package app.shorthand.callback

import android.widget.Switch

interface SwitchListener {
    fun onSpeakerModelChanged(checked:Boolean)

    fun onSmartPlayChanged(v: Switch, idx:Long,isChecked: Boolean)

    fun onSmoothChecked(isChecked: Boolean)

    fun onNoiseReduceChanged(isChecked: Boolean, online: Boolean)
}
