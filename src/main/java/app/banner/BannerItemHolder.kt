/*
 * Holds the title, logo, description and tag views of one banner list item, looked up once from
 * itemView when the holder is built.
 */
package app.banner

import com.evrovan.text.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evrovan.teemo.translatepen.business.home.view.adapter.BaseItemViewHolder

class BannerItemHolder(itemView: View) : BaseItemViewHolder(itemView) {
    /**
     * If a view id is missing from the layout, the !! throws a NullPointerException at
     * construction.
     */
    val titleView: TextView = itemView.findViewById<TextView>(R.id.title)!!
    val iconView: ImageView = itemView.findViewById<ImageView>(R.id.logo)!!
    val descView: TextView = itemView.findViewById<TextView>(R.id.desc)!!
    val tagView: TextView = itemView.findViewById<TextView>(R.id.tag)!!
}
