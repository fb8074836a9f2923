/*
 * Adds spacing around grid cells. columnSpacing is split across the columns, firstLineTopPadding
 * goes above the first line, rowSpace above each later line, and bottomSpacing below the last
 * line. Each position's starting span is worked out here from spanSizeLookup by adding up span
 * sizes. The results are cached in mSpanCache together with the last line index on the first
 * getItemOffsets call.
 */
package com.evrovan.teemo.translatepen.business.choosewindow

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseIntArray
import android.view.View

import kotlin.properties.Delegates

class GridSpaceItemDecoration(private val spanCount: Int,
                              private val rowSpace: Int,
                              private val columnSpacing: Int,
                              private val bottomSpacing: Int,
                              private val firstLineTopPadding: Int,
                              private val spanSizeLookup: GridLayoutManager.SpanSizeLookup) : RecyclerView.ItemDecoration() {

    /**
     * Maps an adapter position to its cumulative span index. The value / spanCount gives the line
     * and the value % spanCount gives the column.
     */
    private lateinit var mSpanCache: SparseIntArray
    private var mLastLineIndex: Int by Delegates.notNull()


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {


        if (view == null || parent == null || outRect == null) return

        val itemPosition = parent.getChildAdapterPosition(view)

        // Built only on the first call, so later adapter changes do not rebuild mSpanCache or
        // mLastLineIndex.
        if (!::mSpanCache.isInitialized) {
            mSpanCache = SparseIntArray()
            //第一个span的位置从0开始
            mSpanCache.put(0, 0)
            //从1开始遍历算当前item的spanIndex
            for (i in 1 until parent.adapter!!.itemCount) {
                //当前item的spanIndex应该是前一个item的spanIndex加上前一个item的spanSize,这里体现了span的累加值
                var curSpanIndex = mSpanCache.get(i - 1) + spanSizeLookup.getSpanSize(i - 1)
                //当前的spanSize
                val curSpanSize = spanSizeLookup.getSpanSize(i)
                //如果当前的spanSize跟总得spanCount一样，说明多个item占满一行，所以spanIndex应该从新的一行开始
                if (curSpanSize == spanCount && curSpanIndex % spanCount != 0) {
                    //如果刚好换行则没必要修正
                    curSpanIndex = (curSpanIndex / spanCount + 1) * spanCount
                }
                // Example with spanCount 3 and sizes 3,1,1,1,1,3. Position 0 gets 0, then 3, 4, 5,
                // 6. The last item starts at 7, but it is full-width, so it moves to (7/3+1)*3 =
                // 9.
                mSpanCache.put(i, curSpanIndex)
            }

            // Line of the last item. In the example above this is 9 / 3 = 3.
            mLastLineIndex = mSpanCache.get(parent.adapter!!.itemCount - 1) / spanCount
        }
        //取出该item对应的spanIndex
        val spanIndex = mSpanCache.get(itemPosition)
        //取出该item的spanSize
        val spanSize = spanSizeLookup.getSpanSize(itemPosition)

        //占满一行的item就不需要设置左右的偏移了，这点可以根据自己的需求进行调整
        if (spanSize == spanCount) {
            // Full-width items return early, so they also get no top or bottom spacing.
            outRect.left = 0
            outRect.right = 0
            return
        } else {

            //根据spanCount来做平分, 上一个item作为下一个item的左侧, 用上一个item的右侧减去当前item的左侧，就是columnSpace
            outRect.left = columnSpacing * (spanIndex % spanCount) / spanCount
            // With spanCount 3 and columnSpacing 30, column 0 gets left 0 and right 20, column 1
            // gets 10 and 10, and column 2 gets 20 and 0. Each gap is 30, and every cell loses 20
            // in total, so the widths stay equal.
            outRect.right = columnSpacing - columnSpacing * (spanIndex % spanCount + 1) / spanCount
        }

        // Line number of this item, taken from its cached span index.
        if (spanIndex / spanCount == 0) {
            outRect.top = firstLineTopPadding //留出间隙
        } else {
            outRect.top = rowSpace
        }

        // Only items on the last line get a bottom offset from here.
        if (spanIndex / spanCount == mLastLineIndex) {
            outRect.bottom = bottomSpacing
        }
    }
}
