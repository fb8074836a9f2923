/*
 * Shows feedback type labels in a three-column grid, with a single selection held as an index.
 * setData replaces the labels and the selected index, where -1 means none. A tap moves the
 * selection, redraws all rows and reports the tapped label.
 */
package com.evrovan.text.business.setting

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrovan.text.R

/**
 * The feedback type grid: one selectable label per type, at most one selected.
 */
class FeedbackTypeAdapter : RecyclerView.Adapter<FeedbackTypeAdapter.TypeHolder>() {

    interface OnItemSelectListener {
        fun onItemSelect(data: String)
    }

    /**
     * Read by the screen for its GridLayoutManager; the default lookup gives every label one span.
     */
    val spanCount = 3
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()

    private val data = ArrayList<String>()
    private var selectedIndex = -1
    private var listener: OnItemSelectListener? = null

    fun setData(list: List<String>, selected: Int) {
        data.clear()
        data.addAll(list)
        selectedIndex = selected
        notifyDataSetChanged()
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        return TypeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_type, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        val text = holder.itemView.findViewById<TextView>(R.id.tv_feedback_type)
        text.text = data[position]
        text.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener(View.OnClickListener {
            // Uses adapterPosition rather than the bound position, so a row rebound or moved since
            // binding reports its current index. NO_POSITION means the row has left the list, and
            // the tap is ignored.
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@OnClickListener
            selectedIndex = index
            notifyDataSetChanged()
            listener?.onItemSelect(data[index])
        })
    }

    class TypeHolder(view: View) : RecyclerView.ViewHolder(view)
}
