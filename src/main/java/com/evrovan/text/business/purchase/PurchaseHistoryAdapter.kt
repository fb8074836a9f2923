/*
 * Lists purchase records in a RecyclerView from its own copy of the data; setData replaces that
 * copy wholesale and redraws every row. Each row shows the name, the price, the date and time
 * joined by a space, and the order id. A tap on the order id passes that id to the listener, if
 * one is set.
 */
package com.evrovan.text.business.purchase

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.purchase.MessageListener
import app.purchase.PurchaseItem
import com.evrovan.text.R

/**
 * 购买记录列表：每行一笔订单，点击订单号把它交给 MessageListener（复制到剪贴板）
 */
class PurchaseHistoryAdapter : RecyclerView.Adapter<PurchaseHistoryAdapter.ItemHolder>() {
    /**
     * A private copy, so later changes to the caller's list reach the adapter only through another
     * setData.
     */
    private val mData = ArrayList<PurchaseItem>()
    private var mMessageListener: MessageListener? = null

    fun setData(data: List<PurchaseItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun setMessageListener(listener: MessageListener) {
        mMessageListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_history, parent, false))
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = mData[position]
        holder.name.text = item.name
        holder.price.text = item.price
        holder.time.text = item.data + " " + item.time
        holder.orderId.text = item.orderId
        holder.orderId.setOnClickListener { mMessageListener?.onMessage(item.orderId) }
    }

    /**
     * Each view is looked up once per holder; the !! throws when the holder is created if the
     * layout lacks one of the ids.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.tv_purchase_name)!!
        val price = view.findViewById<TextView>(R.id.tv_purchase_price)!!
        val time = view.findViewById<TextView>(R.id.tv_purchase_time)!!
        val orderId = view.findViewById<TextView>(R.id.tv_purchase_order_id)!!
    }
}
