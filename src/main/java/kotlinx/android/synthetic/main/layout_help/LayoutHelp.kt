/*
 * Extension properties that search the activity's views on every read and assert the result with
 * !!. iv_header_left and header_tv_title share names with properties in other layout packages, so
 * the import decides which id is looked up.
 */
package kotlinx.android.synthetic.main.layout_help

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.evrovan.text.R

// The views of layout layout_help, looked up by id.

val Activity.web_content: WebView
    get() = findViewById<WebView>(R.id.web_content)!!

val Activity.iv_header_left: ImageView
    get() = findViewById<ImageView>(R.id.iv_header_left)!!

val Activity.header_tv_title: TextView
    get() = findViewById<TextView>(R.id.header_tv_title)!!

val Activity.layout_no_network: View
    get() = findViewById<View>(R.id.layout_no_network)!!
