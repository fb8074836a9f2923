/*
 * Shows a row of tabs in a RecyclerView with one highlighted position. The adapter holds a list of
 * BaseTabItemEntity and the index currentSelectedPos. onBindViewHolder compares each bound
 * position with that index to pick the icon and text colour. A click on a tab that is not
 * highlighted moves the index, reports the entity through ItemClickListener and redraws every row.
 * setData replaces the list and tries to keep the same tab type selected.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.tab

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.filetrans.tab.BaseTabItemEntity
import app.log.loge
import app.ui.listener.ThrottledClickListener
import com.evrovan.teemo.translatepen.R

class TabItemAdapter(
        private val context: Context,
        private val itemClickListener: ItemClickListener
) : RecyclerView
.Adapter<RecyclerView.ViewHolder>() {

    private val data = ArrayList<BaseTabItemEntity>()

    // Index into data of the highlighted tab. It starts at 0 and changes only on a click or in
    // setData; getCurrentEntity reads data at this index.
    private var currentSelectedPos = 0

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = data[position] ?: return
        val drawable: Drawable?
        if (currentSelectedPos == position) {
            drawable = context.getDrawable(entity.selectedResourceId)
            (holder as TabItemViewHolder).textView.setTextColor(ContextCompat.getColor(context,R.color._5454ff))
        } else {
            drawable = context.getDrawable(entity.unselectedResourceId)
            (holder as TabItemViewHolder).textView.setTextColor(ContextCompat.getColor(context,R.color._666666))
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the icon gets its
            // minimum size and sits above the text.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.textView.setCompoundDrawables(null, drawable, null, null)
        }

        holder.textView.text = context.getString(entity.textStringId)

        holder.itemView.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // Clicking the tab that is already highlighted does nothing. adapterPosition is read
            // at click time, so it stays current after the rows shift.
            if (currentSelectedPos == holder.adapterPosition) return@OnClickListener
            currentSelectedPos = holder.adapterPosition
            itemClickListener.onItemClick(entity)
            // Redraws all rows so the old tab and the new tab both swap icon and colour.
            notifyDataSetChanged()
        }))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_import_tab_icon, parent, false)
        return TabItemViewHolder(view)
    }

    fun setData(data: ArrayList<BaseTabItemEntity>) {

        loge("import - TabItemAdapter - setData - old tab:" + logTabList(data) + ", mCurrentSelectedPos:" + currentSelectedPos)

        // Keep the previously selected tab selected if it is still present
        val currentSelectedItem = if (this.data.isEmpty()) null else this.data[currentSelectedPos]
        this.data.clear()
        this.data.addAll(data)
        if (null != currentSelectedItem) {
            run {
                // The match is by type, not by identity. For example, old list [A,B,C] with B at
                // position 1 and new list [C,B] gives position 1. If B is gone, the selection
                // falls back to 0. If the old list was empty, the index is left as it was.
                val selectedItem = this.data.firstOrNull { it.type == currentSelectedItem.type }
                this.currentSelectedPos = if (null != selectedItem) this.data.indexOf(selectedItem) else 0
            }
        }

        loge("import TabItemAdapter - setData - new tab:" + logTabList(this.data) + ", mCurrentSelectedPos:" + currentSelectedPos)
        notifyDataSetChanged()
    }


    fun logTabList(list: ArrayList<BaseTabItemEntity>): String {
        val tabList = StringBuilder()
        list.forEach { tabList.append(it.type).append(" ") }
        return tabList.toString()

    }

    // Indexes directly, so an empty list throws IndexOutOfBoundsException.
    fun getCurrentEntity(): BaseTabItemEntity {
        return data[currentSelectedPos]
    }

    // Returns the adapter's own list, so changes made to it are not followed by
    // notifyDataSetChanged.
    fun getData():ArrayList<BaseTabItemEntity>{
        return data
    }

    inner class TabItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById<TextView>(R.id.tv_tab_item)!!

    }

    interface ItemClickListener {
        fun onItemClick(entity: BaseTabItemEntity)
    }
}
