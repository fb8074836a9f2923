/*
 * Lists the records of one order. setData copies them in and redraws. Each row shows the title and
 * a duration that toCeilSeconds turns into seconds before PayUtils formats it. Each row's button
 * reports the record's recordId through OnCheckItemBtnClickListener.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evrovan.teemo.translatepen.R

import app.pay.model.PayUtils
import app.ui.listener.ThrottledClickListener

/**
 * The records of one order: title and duration, and a button that opens the record.
 */
class OrderRecordListAdapter : RecyclerView.Adapter<OrderRecordListAdapter.MyViewHolder>() {

    /**
     * Receives the recordId of the row whose button was tapped.
     */
    interface OnCheckItemBtnClickListener {
        fun onCheckItemBtnClick(cloudId: String)
    }

    private val items = ArrayList<RecordSnap>()
    /**
     * Null until set; taps made before then do nothing.
     */
    private var onCheckItemBtnClickListener: OnCheckItemBtnClickListener? = null

    fun setData(records: List<RecordSnap>) {
        items.clear()
        items.addAll(records)
        notifyDataSetChanged()
    }

    fun setOnCheckItemBtnClickListener(listener: OnCheckItemBtnClickListener) {
        onCheckItemBtnClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_record, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.duration.text = PayUtils.formatDuration(PayUtils.toCeilSeconds(item.durationMs).toLong())
        // A new ThrottledClickListener is made on every bind. It captures this item, so a reused
        // holder reports the record it was bound to last.
        holder.checkBtn.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            onCheckItemBtnClickListener?.onCheckItemBtnClick(item.recordId)
        }))
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.record_title)
        val duration: TextView = itemView.findViewById(R.id.record_duration)
        val checkBtn: TextView = itemView.findViewById(R.id.check_btn)
    }
}
