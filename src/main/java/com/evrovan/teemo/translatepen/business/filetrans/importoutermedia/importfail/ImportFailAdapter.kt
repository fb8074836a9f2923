/*
 * Shows the names of files that failed to import as a plain list. setData copies the given names
 * into the adapter's own list and redraws every row. Each row shows the name at its position.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.importfail

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrovan.teemo.translatepen.R

/**
 * One row per file name that failed to import.
 */
class ImportFailAdapter : RecyclerView.Adapter<ImportFailAdapter.ImportFailViewHolder>() {

    /**
     * setData clears and refills this list, so later changes to the caller's list do not reach the
     * adapter until setData runs again.
     */
    private val data = ArrayList<String>()

    fun setData(list: List<String>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportFailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_import_fail, parent, false)
        return ImportFailViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImportFailViewHolder, position: Int) {
        holder.textName.text = data[position]
    }

    class ImportFailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws while the holder is being built if the row layout lacks this id.
         */
        val textName: TextView = itemView.findViewById<TextView>(R.id.tv_import_fail_name)!!
    }
}
