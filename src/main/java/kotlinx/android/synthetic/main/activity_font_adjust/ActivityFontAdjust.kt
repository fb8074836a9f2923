/*
 * Extension properties that search the activity's views on every read and assert the result with
 * !!, so a missing id throws NullPointerException. title_bar is also declared in other packages
 * with a different R class; the package an activity imports decides which id is looked up.
 */
package kotlinx.android.synthetic.main.activity_font_adjust

import android.app.Activity
import android.widget.TextView
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.text.R
import com.evrovan.text.business.font.DiStateSwitch
import com.evrovan.text.business.font.TriStateSwitch

// The views of layout activity_font_adjust, looked up by id.

val Activity.title_bar: TitleBar
    get() = findViewById<TitleBar>(R.id.title_bar)!!

val Activity.tv_title_example: TextView
    get() = findViewById<TextView>(R.id.tv_title_example)!!

val Activity.tv_content_example1: TextView
    get() = findViewById<TextView>(R.id.tv_content_example1)!!

val Activity.tv_content_example2: TextView
    get() = findViewById<TextView>(R.id.tv_content_example2)!!

val Activity.tv_word_count: TextView
    get() = findViewById<TextView>(R.id.tv_word_count)!!

val Activity.triswitch_text_size: TriStateSwitch
    get() = findViewById<TriStateSwitch>(R.id.triswitch_text_size)!!

val Activity.diswitch_text_size: DiStateSwitch
    get() = findViewById<DiStateSwitch>(R.id.diswitch_text_size)!!
