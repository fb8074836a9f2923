/*
 * Extension properties on a View that search it and its descendants on every read. Each result is
 * asserted with !!, so a missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.dialog_shorthand_aimanager.view

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.evrovan.text.R

// The views of layout dialog_shorthand_aimanager, looked up by id.

val View.tv_aimanager_cancle: TextView
    get() = findViewById<TextView>(R.id.tv_aimanager_cancle)!!

/**
 * layout_speaker and layout_smooth are typed as plain View, so only View methods apply without a
 * cast.
 */
val View.layout_speaker: View
    get() = findViewById<View>(R.id.layout_speaker)!!

val View.switch_speak: Switch
    get() = findViewById<Switch>(R.id.switch_speak)!!

val View.switch_smart_play: Switch
    get() = findViewById<Switch>(R.id.switch_smart_play)!!

val View.layout_smooth: View
    get() = findViewById<View>(R.id.layout_smooth)!!

/**
 * Typed as Switch, so isChecked and setOnCheckedChangeListener are available like the other
 * switches.
 */
val View.btn_smooth: Switch
    get() = findViewById<Switch>(R.id.btn_smooth)!!

val View.switch_noise_reduce: Switch
    get() = findViewById<Switch>(R.id.switch_noise_reduce)!!

val View.tv_ns_status: TextView
    get() = findViewById<TextView>(R.id.tv_ns_status)!!
