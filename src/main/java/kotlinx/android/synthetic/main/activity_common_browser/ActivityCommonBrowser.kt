/*
 * Extension properties that run findViewById on the activity on every read, without caching, and
 * assert the result with !!. Reading one before setContentView, or on a layout lacking that id,
 * throws NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_common_browser

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import com.evrovan.teemo.translatepen.R

// The views of layout activity_common_browser, looked up by id.

val Activity.iv_header_left: ImageView
    get() = findViewById<ImageView>(R.id.iv_header_left)!!

val Activity.llBody: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llBody)!!

val Activity.llDefault: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llDefault)!!
