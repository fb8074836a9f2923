/*
 * Lists a record's marks with their clock time and text, and in edit mode keeps a separate set of
 * picked items. setData and setEditMode empty that set, removeItems trims it, and each tap toggles
 * one entry. OnStatusChangeListener hears the picked count after toggles and removals, so the
 * screen can update. Outside edit mode, taps go to OnItemClickListener together with the item's
 * category.
 */
package com.evrovan.teemo.translatepen.business.shorthand.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.TimeUtil2
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.shorthand.view.EmphasisData

/**
 * The marks of a record, each with its time and the text it points at. In edit mode a tap
 * selects or unselects a mark instead of jumping to it.
 */
class EmphasisAdapter(
    private val context: Context,
    private var session: Session?,
    private val languageCode: String,
    list: ArrayList<EmphasisData>
) : RecyclerView.Adapter<EmphasisAdapter.EmphasisHolder>() {

    /**
     * flag carries the tapped item's category, and pos is its current adapter position.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, pos: Int, flag: Int)
    }

    interface OnStatusChangeListener {
        fun onStatusChange(size: Int)
    }

    /**
     * The non-null assertions mean the layout must contain all three ids; otherwise creating a
     * holder throws NullPointerException.
     */
    class EmphasisHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById<TextView>(R.id.tv_emphasis_time)!!
        val content: TextView = view.findViewById<TextView>(R.id.tv_emphasis_content)!!
        val selected: ImageView = view.findViewById<ImageView>(R.id.iv_emphasis_selected)!!
    }

    /**
     * Copied, so later changes to the caller's list do not change the rows.
     */
    private val dataList = ArrayList<EmphasisData>(list)
    /**
     * Membership is decided by contains and remove, that is, by EmphasisData equality.
     */
    private val selectedList = ArrayList<EmphasisData>()
    private var editMode = false
    private var itemClickListener: OnItemClickListener? = null
    private var statusChangeListener: OnStatusChangeListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun setOnStatusChangeListener(listener: OnStatusChangeListener) {
        statusChangeListener = listener
    }

    fun setData(session: Session?, list: ArrayList<EmphasisData>) {
        this.session = session
        dataList.clear()
        dataList.addAll(list)
        selectedList.clear()
        notifyDataSetChanged()
    }

    fun getDataList(): List<EmphasisData> = dataList

    fun getEmphasisCount(): Int = dataList.size

    /**
     * Returns a copy, so the caller cannot alter the selection through it.
     */
    fun getSelectedList(): ArrayList<EmphasisData> = ArrayList(selectedList)

    /**
     * The selection is cleared both on entering and on leaving edit mode. No status callback fires
     * here, so the listener keeps its last count.
     */
    fun setEditMode(edit: Boolean) {
        editMode = edit
        selectedList.clear()
        notifyDataSetChanged()
    }

    /**
     * Removes the items from both lists, so no selection refers to a deleted mark, then reports
     * what is still selected. For example, with 3 selected and 2 of them removed, the listener
     * hears 1.
     */
    fun removeItems(list: List<EmphasisData>) {
        dataList.removeAll(list)
        selectedList.removeAll(list)
        notifyDataSetChanged()
        statusChangeListener?.onStatusChange(selectedList.size)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmphasisHolder =
            EmphasisHolder(LayoutInflater.from(context).inflate(R.layout.item_shorthand_emphasis, parent, false))

    override fun onBindViewHolder(holder: EmphasisHolder, position: Int) {
        val item = dataList[position]
        holder.time.text = TimeUtil2.formatMillisAsClock(item.startTime.toLong())
        holder.content.text = item.content
        holder.selected.visibility = if (editMode) View.VISIBLE else View.GONE
        // In edit mode the check image shows whether this item is in the selection; outside edit
        // mode the image is hidden.
        holder.selected.isSelected = selectedList.contains(item)
        holder.itemView.setOnClickListener { view ->
            val pos = holder.adapterPosition
            // adapterPosition is -1 while the row has no position, for example during a removal.
            // Ignoring such a tap keeps the list reads below in range.
            if (pos < 0) return@setOnClickListener
            if (editMode) {
                val data = dataList[pos]
                // Toggles the item. If it was selected, remove returns true and the item leaves
                // the set; if not, it is added. Selecting a, then tapping a again, leaves a count
                // of 0.
                if (!selectedList.remove(data)) selectedList.add(data)
                notifyItemChanged(pos)
                statusChangeListener?.onStatusChange(selectedList.size)
            } else {
                itemClickListener?.onItemClick(view, pos, dataList[pos].category)
            }
        }
    }
}
