/*
 * Shows pay channels as a list in which one row carries the check mark. setItems loads the
 * channels and the starting selection, a row tap moves the selection, and getSelectedTool reads
 * the chosen channel back when the order is placed.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.evrovan.teemo.translatepen.R

import app.pay.model.PayChannel

/**
 * The pay tools to choose from; exactly one is selected, and a tap moves the selection.
 */
class PayToolListAdapter : RecyclerView.Adapter<PayToolListAdapter.MyViewHolder>() {

    private val items = ArrayList<PayChannel>()
    /**
     * Index into items of the checked row. setItems takes it as given, without checking it against
     * the list size.
     */
    private var selectedPos = 0

    fun setItems(tools: List<PayChannel>, selected: Int) {
        items.clear()
        items.addAll(tools)
        selectedPos = selected
        notifyDataSetChanged()
    }

    /**
     * Needs selectedPos to lie inside items. With an empty list, or an index past the end, the
     * lookup throws IndexOutOfBoundsException.
     */
    fun getSelectedTool(): PayChannel = items[selectedPos]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pay_tool, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.iconRes)
        holder.name.text = item.name
        holder.check.isSelected = position == selectedPos
        holder.itemView.setOnClickListener {
            val old = selectedPos
            // Reads adapterPosition at tap time rather than the bound position, so the index stays
            // right after rows shift. Only the old row and the new row are rebound; moving from 0
            // to 2, for example, redraws rows 0 and 2.
            selectedPos = holder.adapterPosition
            notifyItemChanged(old)
            notifyItemChanged(selectedPos)
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.pay_tool_icon)
        val name: TextView = itemView.findViewById(R.id.pay_tool_name)
        val check: ImageView = itemView.findViewById(R.id.pay_tool_check)
    }
}
