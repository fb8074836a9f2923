/*
 * Extension properties that search the activity's views on every read and assert the result with
 * !!. A missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evrovan.text.R

// The views of layout activity_search, looked up by id.

val Activity.search_edit_text: EditText
    get() = findViewById<EditText>(R.id.search_edit_text)!!

/**
 * Typed as plain View, unlike search_cancel, so only View methods are available without a cast.
 */
val Activity.btn_search_cancel: View
    get() = findViewById<View>(R.id.btn_search_cancel)!!

val Activity.search_cancel: TextView
    get() = findViewById<TextView>(R.id.search_cancel)!!

val Activity.search_recycler_view: RecyclerView
    get() = findViewById<RecyclerView>(R.id.search_recycler_view)!!

val Activity.search_empty: TextView
    get() = findViewById<TextView>(R.id.search_empty)!!
