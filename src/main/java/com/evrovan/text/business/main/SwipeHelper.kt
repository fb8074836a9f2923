package com.evrovan.text.business.main

import android.view.View

/**
 * After a partial bind the row keeps its swipe layout, so it is only laid out again at its
 * position.
 */
object SwipeHelper {
    @JvmStatic
    fun refreshItem(itemView: View, position: Int) {
        itemView.tag = position
        itemView.requestLayout()
    }
}
