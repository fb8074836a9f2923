package com.evrovan.teemo.translatepen.business.tag.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.tagged.state.MessageListener
import app.tagged.state.TaggedFlag
import com.evrovan.teemo.translatepen.R

/**
 * The labels used lately, as chips. A label the record already has is shown selected and does not
 * react; a tap on another one hands its position and name to the listener.
 */
class HistoryTagAdapter(
    private val context: Context,
    private val flags: ArrayList<TaggedFlag>,
    private val listener: MessageListener
) : RecyclerView.Adapter<HistoryTagAdapter.TagHolder>() {

    class TagHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * names: the labels the record has now.
     */
    fun setData(names: List<String>) {
        flags.forEach { it.enabled = !names.contains(it.tag) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = flags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder =
            TagHolder(LayoutInflater.from(context).inflate(R.layout.item_tag_text, parent, false) as TextView)

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val flag = flags[position]
        holder.text.text = flag.tag
        holder.text.isSelected = !flag.enabled
        holder.text.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos >= 0 && flags[pos].enabled) {
                listener.onMessage(pos, flags[pos].tag)
            }
        }
    }
}
