/*
 * Extension properties that search the activity's views on every read and assert the result with
 * !!, so a layout lacking an id throws NullPointerException. Code that touches the seek bar or the
 * time labels on every playback tick repeats that search each time unless it keeps the result.
 */
package kotlinx.android.synthetic.main.activity_shorthand_edit

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.evrovan.text.R

// The views of layout activity_shorthand_edit, looked up by id.

val Activity.tv_header_cancel: TextView
    get() = findViewById<TextView>(R.id.tv_header_cancel)!!

val Activity.tv_header_done: TextView
    get() = findViewById<TextView>(R.id.tv_header_done)!!

val Activity.et_content: EditText
    get() = findViewById<EditText>(R.id.et_content)!!

val Activity.iv_action: ImageView
    get() = findViewById<ImageView>(R.id.iv_action)!!

val Activity.tv_play_start_time: TextView
    get() = findViewById<TextView>(R.id.tv_play_start_time)!!

val Activity.seek_bar_audio_play: SeekBar
    get() = findViewById<SeekBar>(R.id.seek_bar_audio_play)!!

val Activity.tv_play_end_time: TextView
    get() = findViewById<TextView>(R.id.tv_play_end_time)!!
