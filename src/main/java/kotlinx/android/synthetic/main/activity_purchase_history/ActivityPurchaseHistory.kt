/*
 * Extension properties that search the activity's views on every read and assert the result with
 * !!, so a missing id throws NullPointerException. title_bar shares its name with properties in
 * other layout packages; the import decides which one applies.
 */
package kotlinx.android.synthetic.main.activity_purchase_history

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.text.R
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

// The views of layout activity_purchase_history, looked up by id.

val Activity.title_bar: TitleBar
    get() = findViewById<TitleBar>(R.id.title_bar)!!

val Activity.layout_purchase_history: TwinklingRefreshLayout
    get() = findViewById<TwinklingRefreshLayout>(R.id.layout_purchase_history)!!

val Activity.rv_purchase_history: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rv_purchase_history)!!

val Activity.ll_empty: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_empty)!!
