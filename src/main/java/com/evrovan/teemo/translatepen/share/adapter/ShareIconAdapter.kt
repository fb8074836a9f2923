/*
 * Adapts a list of ShareItem to a RecyclerView. Each row inflates item_share_icon and binds the
 * item's icon and title resources, and a tap calls the item's notifyListener. The list is held by
 * reference and is not changed here.
 */
package com.evrovan.teemo.translatepen.share.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.share.item.ShareItem
import com.evrovan.teemo.translatepen.R

/**
 * The share sheet's grid: each entry shows its icon and title, and a tap hands it to its listener.
 */
class ShareIconAdapter(private val context: Context, private val items: List<ShareItem>) :
    RecyclerView.Adapter<ShareIconAdapter.IconHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder {
        return IconHolder(LayoutInflater.from(context).inflate(R.layout.item_share_icon, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<ImageView>(R.id.iv_share_icon).setImageResource(item.getIconRes())
        holder.itemView.findViewById<TextView>(R.id.tv_share_title).setText(item.getTitleRes())
        // The click listener is replaced on every bind, so a recycled row reports the item now at
        // its position.
        holder.itemView.setOnClickListener { item.notifyListener() }
    }

    class IconHolder(view: View) : RecyclerView.ViewHolder(view)
}
