/*
 * Extension properties on a View, not an Activity. Each read searches that view and its
 * descendants, so they work on an inflated dialog layout and throw NullPointerException through !!
 * when the id is absent.
 */
package kotlinx.android.synthetic.main.dialog_select_hook.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrovan.text.R

// The views of layout dialog_select_hook, looked up by id.

val View.tv_select_title: TextView
    get() = findViewById<TextView>(R.id.tv_select_title)!!

val View.ll_select_content: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_select_content)!!

val View.tv_cancel: TextView
    get() = findViewById<TextView>(R.id.tv_cancel)!!
