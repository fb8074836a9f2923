package com.evrovan.teemo.translatepen.business.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.evrovan.text.R

/**
 * A swipeable session row (the row's root is its swipe layout): the content, and the rename and
 * delete buttons the swipe uncovers. A layout missing one of these ids throws when the holder is
 * built.
 */
open class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mSwipeLayout: View = itemView
    val mContentView: View = itemView.findViewById(R.id.ll_item_content)!!
    val mOperateView: View = itemView.findViewById(R.id.ll_operate)!!
    val mRenameView: View = itemView.findViewById(R.id.tv_item_rename)!!
    val mDeleteView: View = itemView.findViewById(R.id.tv_item_delete)!!
}
