/*
 * Extension properties that search the activity's views on every read and assert the result with
 * !!. A missing id, or a read before setContentView, throws NullPointerException. The same names
 * exist in other layout packages, so the import chosen decides which one is used.
 */
package kotlinx.android.synthetic.main.activity_multi_synchronization

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.evrovan.text.R

// The views of layout activity_multi_synchronization, looked up by id.

val Activity.header_tv_title: TextView
    get() = findViewById<TextView>(R.id.header_tv_title)!!

val Activity.iv_header_left: ImageView
    get() = findViewById<ImageView>(R.id.iv_header_left)!!

val Activity.iv_header_right: ImageView
    get() = findViewById<ImageView>(R.id.iv_header_right)!!
