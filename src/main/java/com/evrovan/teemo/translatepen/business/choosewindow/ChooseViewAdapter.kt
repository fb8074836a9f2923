/*
 * Shows a grid of choices where title rows and selectable content items come from one flat list,
 * and tracks a single selected position. setData replaces the list and the selected index. The
 * grid's layout manager must use getSpanSizeLookup, with getSpanSize as its span count, so that
 * titles fill a whole row. Each content click notifies the listener, moves mSelectedPos and
 * rebinds the old and new rows, so only one row shows the selected icon. getSelectedData reads the
 * entry at mSelectedPos.
 */
package com.evrovan.teemo.translatepen.business.choosewindow

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.choosewindow.ChooseViewActivity.ChooseItemData
import com.evrovan.teemo.translatepen.business.choosewindow.ChooseViewActivity.ItemData
import com.evrovan.teemo.translatepen.business.choosewindow.ChooseViewActivity.Companion.ChooseItemType

import app.ui.listener.ThrottledClickListener

class ChooseViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Index into mData as a whole, titles included, not into content items only. It is not
     * range-checked, so getSelectedData fails with an index error when mData is empty.
     */
    private var mSelectedPos: Int = 0
    private val mData: ArrayList<ChooseItemData> = ArrayList()
    private var mOnItemSelectListener : OnItemSelectListener? = null

    // Title rows span the whole grid line, content items take one cell
    private val mSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
                when(mData[position].type) {
                    // 3 must equal getSpanSize and the grid's span count, or a title no longer
                    // fills a whole line.
                    ChooseItemType.TYPE_TITLE -> 3
                    else -> 1
                }
    }

    fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return mSpanSizeLookup
    }

    override fun getItemCount(): Int = mData.size

    override fun getItemViewType(position: Int): Int  = mData[position].type.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type and the holder class both come from the same type value, so these casts
        // hold only while onCreateViewHolder keeps the same test.
        if (getItemViewType(position) == ChooseItemType.TYPE_TITLE.value) {
            onBindTitle((holder as TitleViewHolder), mData[position].data)
        } else {
            onBindNormal((holder as ContentItemViewHolder), mData[position].data, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ChooseItemType.TYPE_TITLE.value) {
            TitleViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_language_select_title, parent, false))
        } else {
            ContentItemViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_choose_window, parent, false))
        }
    }

    fun setOnItemSelectListener(l : OnItemSelectListener){
        mOnItemSelectListener = l
    }

    fun getSpanSize(): Int {
        return 3
    }

    fun setData(data : ArrayList<ChooseViewActivity.ChooseItemData>,selectedPos : Int){

        mData.clear()
        mData.addAll(data)
        // Stored as given. notifyDataSetChanged rebinds every row, so the selection marker follows
        // the new index.
        mSelectedPos = selectedPos
        notifyDataSetChanged()
    }


    fun getSelectedData(): ItemData {
        return mData[mSelectedPos].data
    }


    private fun onBindNormal(holder: ContentItemViewHolder, itemData: ItemData, position: Int) {

        // A new listener is attached on every bind, and it captures the position passed to that
        // bind.
        holder.mItemChooseContent.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // The toggle is only immediate feedback. The notifyItemChanged calls below rebind both
            // rows, and the rebind resets isSelected from mSelectedPos. Clicking the already
            // selected item toggles it off, but the rebind sets it back on.
            it.isSelected = !it.isSelected
            mOnItemSelectListener?.onItemSelected(itemData)
            val previousPos = mSelectedPos
            mSelectedPos = position
            // When the previous and new positions are the same, that one row is notified twice.
            notifyItemChanged(previousPos)
            notifyItemChanged(mSelectedPos)
        }))

        holder.mTvContent.text = itemData.title
        // Selection is shown twice, through the view's selected state and through the visibility
        // of the check icon.
        holder.mItemChooseContent.isSelected = position == mSelectedPos
        holder.mIvSelected.visibility = if (position != mSelectedPos) View.GONE else View.VISIBLE

    }

    private fun onBindTitle(holder: TitleViewHolder, titleData: ItemData) {
        holder.mTvTitle.text = titleData.title
    }

    interface OnItemSelectListener {
        fun onItemSelected(itemData: ChooseViewActivity.ItemData)
    }

    class ContentItemViewHolder (view : View): RecyclerView.ViewHolder(view) {
        val mItemChooseContent: View = view.findViewById<View>(R.id.item_choose_content)!!
        val mTvContent: TextView = view.findViewById<TextView>(R.id.tv_content_name)!!
        val mIvSelected: ImageView = view.findViewById<ImageView>(R.id.iv_select_state)!!
    }

    class TitleViewHolder(view : View): RecyclerView.ViewHolder(view){
        val mTvTitle: TextView = view.findViewById<TextView>(R.id.tv_title)!!
    }
}
