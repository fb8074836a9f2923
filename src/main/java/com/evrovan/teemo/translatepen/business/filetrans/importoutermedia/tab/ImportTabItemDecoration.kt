/*
 * Spaces the tabs of a list across the full screen width. The space left after the parent's
 * padding and all item widths is spread out, so a single item is centered and several items sit
 * evenly with no outer margin at the ends. Screen and item widths are read once, lazily, and
 * cached for later layout passes.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.tab

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import app.device.ScreenMetrics
import com.evrovan.teemo.translatepen.R

class ImportTabItemDecoration(private val mContext: Context): RecyclerView.ItemDecoration() {

    private val screenWidthDelegate = lazy { ScreenMetrics.getScreenWidth(mContext) }
    private val itemWidthDelegate = lazy { mContext.resources.getDimension(R.dimen.import_tab_item_width).toInt() }

    private fun getScreenWidth() = screenWidthDelegate.value
    private fun getItemWidth() = itemWidthDelegate.value

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (state == null || parent == null || outRect == null) return

        // With one item, a screen 1080 wide, no padding and an item of 300 gives 390 on each side,
        // which centers it.
        if (state.itemCount == 1) {
            val width = (getScreenWidth() - parent.paddingLeft - parent.paddingRight - state.itemCount * getItemWidth()) / 2
            outRect.left = width
            outRect.right = width
            return
        }

        val itemPosition = parent.getChildAdapterPosition(view)
        // Spare space is split across the itemCount-1 gaps, then halved so each neighbour supplies
        // half a gap. Three items of 300 on a screen 1080 wide leave 180, so each gap is 90 and
        // each side 45. Integer division drops any remainder pixels.
        val width = (getScreenWidth() - parent.paddingLeft - parent.paddingRight - state.itemCount * getItemWidth()) / (state.itemCount - 1) / 2
        outRect.top = 0
        outRect.bottom = 0
        // The outer edges get no offset, so the first and last items sit against the padded edges.
        outRect.left = if (itemPosition == 0) 0 else width
        outRect.right = if (itemPosition == state.itemCount -1) 0 else width
    }
}
