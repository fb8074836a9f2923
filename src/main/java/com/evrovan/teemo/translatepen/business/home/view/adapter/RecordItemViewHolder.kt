/*
 * Holds direct references to the views of one record row, looked up once when the holder is built,
 * so the adapter can fill them on every bind without searching the view tree again. Each lookup
 * ends with !!, so a layout that lacks any of these ids makes construction throw a
 * NullPointerException.
 */
package com.evrovan.teemo.translatepen.business.home.view.adapter

import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.evrovan.teemo.translatepen.R

class RecordItemViewHolder(itemView: View) : BaseItemViewHolder(itemView) {

    val mIvRecordNew: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv_record_new)!!
    val mTvRecordTitle: TextView = itemView.findViewById<TextView>(R.id.tv_record_title)!!
    val mIvRecordIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_record)!!
    val mIvRecordStatus: ImageView = itemView.findViewById<ImageView>(R.id.iv_record_status)!!
    val mTvRecordDuration: TextView = itemView.findViewById<TextView>(R.id.tv_record_duration)!!
    val mTvRecordCreateDate: TextView = itemView.findViewById<TextView>(R.id.tv_record_datetime)!!
    val mTvRecordLocation: TextView = itemView.findViewById<TextView>(R.id.tv_record_location)!!

    /**
     * This group of views shows a session's transfer progress. A partial update in the adapter
     * writes only mTvRecordTransState. mOperateView and mSwipeLayout, which the adapter also uses,
     * come from BaseItemViewHolder.
     */
    val mIvRecordTransLoading: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.iv_record_trans_loading)!!
    val mIvRecordTransFail: ImageView = itemView.findViewById<ImageView>(R.id.iv_record_trans_fail)!!
    val mTvRecordTransState: TextView = itemView.findViewById<TextView>(R.id.tv_record_trans_state)!!
    val mTvRecordSummary: TextView = itemView.findViewById<TextView>(R.id.tv_record_summary)!!
    val mClTransState: LinearLayout = itemView.findViewById<LinearLayout>(R.id.cl_trans_state)!!

}
