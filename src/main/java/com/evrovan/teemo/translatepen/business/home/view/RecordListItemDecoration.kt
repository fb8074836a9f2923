/*
 * Sets item offsets for a list. Every item after firstRealPos gets a top offset of -13dp, pulling
 * it up over the item above. The item at position maxCount - 1 gets lastItemBottom dp of space
 * below it. Views with an adapter position are shown and those without one are hidden, since
 * recycled views may arrive hidden.
 */
package com.evrovan.teemo.translatepen.business.home.view

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import app.filequeue.dpToPx
import app.filequeue.hide
import app.filequeue.show
import app.log.loge

class RecordListItemDecoration (
        private val lastItemBottom: Float = 15F,
        private val firstRealPos: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * At -1 no position matches the last-item check, because position + 1 is at least 1.
     */
    private var maxCount = -1

    fun setMaxCount(count: Int) {
        loge("setMaxCount count=" + count)
        this.maxCount = count
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // RecyclerView 复用问题 有可能复用我们已经设置过INVISIBLE的View
        // 为了避免到时候该位置被复用了 显示一个空白View 我们需要马上将它设为VISIBLE, 下面是获取position的方法

        if (parent == null) {
            return
        }
        val position = parent.getChildAdapterPosition(view)
        val isRealPosition = position >= 0
        if (isRealPosition) {
            view?.show()
            // With maxCount 5, only position 4 gets the bottom space.
            if (position + 1 == maxCount) {
                if (outRect != null) {
                    outRect.bottom = (lastItemBottom.dpToPx())
                }
            } else {
                if (outRect != null) {
                    outRect.bottom = 0
                }
            }

            if (position <= firstRealPos) {
                if (outRect != null) {
                    outRect.top = 0
                }

            } else {
                if (outRect != null) {
                    outRect.top = (-13F.dpToPx())
                }

            }
        } else {
            view?.hide()
        }
    }
}
