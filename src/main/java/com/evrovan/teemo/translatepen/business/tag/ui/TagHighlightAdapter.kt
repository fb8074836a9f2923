/*
 * setData replaces the list and the trimmed keyword, then redraws. Each bind colours the keyword's
 * first case-insensitive occurrence in its label, and a tap hands the view, the current position
 * and the label to the listener, if one is set.
 */
package com.evrovan.teemo.translatepen.business.tag.ui

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrovan.teemo.translatepen.R

/**
 * The labels that match what is typed, the typed part drawn in the highlight colour.
 */
class TagHighlightAdapter(private val context: Context) : RecyclerView.Adapter<TagHighlightAdapter.TagHolder>() {

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int, label: String)
    }

    class TagHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private val data = ArrayList<String>()
    private var keyword = ""
    private var listener: OnItemClickListener? = null

    fun setItemClickedListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setData(list: List<String>?, keyword: String?) {
        data.clear()
        list?.let { data.addAll(it) }
        // A null keyword becomes empty, and trimming keeps surrounding spaces from blocking the
        // match.
        this.keyword = keyword?.trim() ?: ""
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder =
            TagHolder(LayoutInflater.from(context).inflate(R.layout.item_tag_text, parent, false) as TextView)

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val label = data[position]
        val text = SpannableString(label)
        // An empty keyword highlights nothing. For example, the label "Meeting notes" with the
        // keyword "note" gives start 8, so characters 8 to 12 are coloured.
        val start = if (keyword.isEmpty()) -1 else label.indexOf(keyword, ignoreCase = true)
        if (start >= 0) {
            text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color._5454ff)),
                    start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.text.text = text
        holder.text.setOnClickListener { v ->
            val pos = holder.adapterPosition
            if (pos >= 0) listener?.onItemClick(v, pos, data[pos])
        }
    }
}
