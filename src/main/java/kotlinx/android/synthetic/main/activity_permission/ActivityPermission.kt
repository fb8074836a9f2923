/*
 * Extension properties that search the activity's views on every read and assert the result with
 * !!. A layout without one of these ids throws NullPointerException when that property is read.
 */
package kotlinx.android.synthetic.main.activity_permission

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.text.R

// The views of layout activity_permission, looked up by id.

val Activity.permission_title_bar: TitleBar
    get() = findViewById<TitleBar>(R.id.permission_title_bar)!!

/**
 * The three cl_ entries are typed as plain View, so only View methods such as setVisibility or
 * setOnClickListener are available without a cast.
 */
val Activity.cl_permission_record: View
    get() = findViewById<View>(R.id.cl_permission_record)!!

val Activity.cl_permission_camera: View
    get() = findViewById<View>(R.id.cl_permission_camera)!!

val Activity.cl_permission_storage: View
    get() = findViewById<View>(R.id.cl_permission_storage)!!

val Activity.tv_setting_permission_record: TextView
    get() = findViewById<TextView>(R.id.tv_setting_permission_record)!!

val Activity.tv_setting_permission_camera: TextView
    get() = findViewById<TextView>(R.id.tv_setting_permission_camera)!!

val Activity.tv_setting_permission_storage: TextView
    get() = findViewById<TextView>(R.id.tv_setting_permission_storage)!!
