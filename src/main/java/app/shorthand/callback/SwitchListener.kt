package app.shorthand.callback

import android.widget.Switch

interface SwitchListener {
    fun onToggle(checked:Boolean)

    /**
     * Passes the Switch itself and a Long index alongside its checked state.
     */
    fun onSwitchChanged(v: Switch, idx:Long,isChecked: Boolean)

    fun onChecked(isChecked: Boolean)

    fun onStateChanged(show: Boolean, online: Boolean)
}
