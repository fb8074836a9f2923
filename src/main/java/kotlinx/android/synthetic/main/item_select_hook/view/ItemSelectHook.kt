/*
 * Extension properties on a View that search it and its descendants on every read, such as a list
 * item's root. Each result is asserted with !!, so an item layout lacking an id throws
 * NullPointerException.
 */
package kotlinx.android.synthetic.main.item_select_hook.view

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evrovan.text.R

// The views of layout item_select_hook, looked up by id.

val View.cl_root_viewer: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.cl_root_viewer)!!

val View.tv_content: TextView
    get() = findViewById<TextView>(R.id.tv_content)!!

val View.iv_selected: ImageView
    get() = findViewById<ImageView>(R.id.iv_selected)!!
