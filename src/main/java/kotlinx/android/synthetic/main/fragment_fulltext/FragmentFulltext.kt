package kotlinx.android.synthetic.main.fragment_fulltext

import android.support.v4.app.Fragment
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.widget.SmartScrollbarRecyclerView
import com.evrovan.text.R

// The views of layout fragment_fulltext, looked up by id.

val Fragment.rv_shorthand_fulltext: SmartScrollbarRecyclerView
    get() = view!!.findViewById<SmartScrollbarRecyclerView>(R.id.rv_shorthand_fulltext)!!
