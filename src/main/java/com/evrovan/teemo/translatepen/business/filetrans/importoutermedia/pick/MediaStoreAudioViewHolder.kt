/*
 * Binds one audio entry from the media store to a list row showing its modified date, rounded
 * duration, readable file size and a checkbox icon. The adapter calls bind with the list, a
 * position, the selected and selectable flags and a listener. bind stores the entry and flags in
 * fields, fills the text views through the private formatters gotTime and getFileSize, then
 * refreshes the checkbox icon. Tapping the row reports the entry and the selection flag from the
 * last bind, and any change of that state is left to the caller.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.pick

import android.support.v7.widget.RecyclerView
import app.media.scan.MediaStoreAudio
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.listener.ThrottledClickListener
import com.evrovan.base.view.EndEllipseWithSuffixTextView
import com.evrovan.teemo.translatepen.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MediaStoreAudioViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.list_audio_in_media_store, viewGroup, false)
){
    /**
     * Holds the entry from the latest bind; the click callback reads it here instead of capturing
     * a local.
     */
    lateinit var mMediaStoreAudioEntity: MediaStoreAudio
    private var selected = false
    val titleView: EndEllipseWithSuffixTextView = itemView.findViewById(R.id.list_item_audio_media_store_title)!!
    private val durationView = itemView.findViewById<TextView>(R.id.list_item_audio_media_store_duration)!!
    private val timeView = itemView.findViewById<TextView>(R.id.list_item_audio_media_store_time)!!
    private val fileSizeView = itemView.findViewById<TextView>(R.id.list_item_audio_media_store_size)!!
    private val selectedStateView = itemView.findViewById<ImageView>(R.id.list_item_audio_media_store_check_state)!!
    private var selectable = false

    /**
     * Selected wins over selectable: a selected row always shows the blue checked icon. An
     * unselected row shows the unchecked icon, which is replaced by the disabled icon when the row
     * cannot be selected.
     */
    private fun updateSelectedStateView(){
        if (selected){
            selectedStateView.setImageResource(R.drawable.checkbox_blue_checked)
        }else{
            selectedStateView.setImageResource(R.drawable.checkbox_orange_unckecked)
            if (!selectable){
                selectedStateView.setImageResource(R.drawable.checkbox_orange_disabled)
            }
        }
    }

    companion object

    fun bind(mediaStoreAudioEntityList:List<MediaStoreAudio>, position:Int,  selected: Boolean, selectable: Boolean, onSelectedListener: MediaStoreAudioAdapter.OnSelectedListener){

        val mediaStoreAudioEntity = mediaStoreAudioEntityList[position]
        mMediaStoreAudioEntity = mediaStoreAudioEntity
        this.selected = selected
        this.selectable = selectable
        mediaStoreAudioEntity.also {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            timeView.text = simpleDateFormat.format(Date(it.dateModified))
            // Duration is in milliseconds, and integer division drops the remainder, so 2999
            // becomes 2 seconds. A duration of 0 stays 0 and shows 00:00:00.
            var duration = it.duration/1000
            // 不足一秒的音频按一秒展示
            if (it.duration in 1..999) duration = 1
            durationView.text = gotTime(duration)
            fileSizeView.text = getFileSize(fileLength = it.fileLength)
            updateSelectedStateView()
            // Each bind sets a new listener because a recycled holder is rebound to other rows.
            // The listener reports the selected flag from bind, and the holder never flips it
            // itself, so a new state only shows after the adapter binds again.
            itemView.setOnClickListener(
                ThrottledClickListener{
                    onSelectedListener.onSelected(mMediaStoreAudioEntity, this@MediaStoreAudioViewHolder.selected)
                }
            )

        }


    }

    /**
     *  millSecond 为 true 时 time 以毫秒计并展示毫秒位，否则 time 以秒计
     *  是否展示毫秒位：  //默认 false不展示
     *
     * */
    private fun gotTime(time: Long, millSecond: Boolean = false): String {
        // Example: time 65432 gives mill 432, so millStr is 43 in hundredths, with seconds 5,
        // minutes 1 and hours 0, giving 01:05.43. From one hour upward the hundredths are left
        // out.
        if (millSecond){
            val mill = time % 1000
            val m: Long = 10
            var millStr = (mill / m).toString()
            if (mill / m < 0){
                millStr = "00"
            }else if (mill / m < 10){
                millStr = "0${mill/m}"
            }
            var time = time / 1000
            val minBase: Long = 60
            var seconds = time % minBase
            var minutes = time / minBase
            var hours = minutes / minBase
            minutes = minutes % minBase
            var secondStr = seconds.toString()
            if (seconds < 10) secondStr = "0${seconds}"
            var minuteStr = minutes.toString()
            if (minutes < 10) minuteStr = "0${minutes}"
            var hourStr = hours.toString()
            if (hours < 10)  hourStr = "0${hours}"
            return if (hours == 0L){
                "$minuteStr:$secondStr.$millStr"
            }else{
                "$hourStr:$minuteStr:$secondStr"
            }
        }else{

            // Example: time 3725 gives seconds 5, then minutes 62 reduced to 2, and hours 1, so
            // 1:02:05. Time 65 gives 00:01:05. Hours are not zero-padded here; only the literal 00
            // appears when there are none.
            val min: Long = 60
            var seconds = time % min
            var minutes = time / min
            var hours = minutes / min
            minutes = minutes % min
            var secondStr = seconds.toString()
            if (seconds < 10)  secondStr = "0${seconds}"
            var minuteStr = minutes.toString()
            if (minutes < 10) minuteStr = "0${minutes}"
            return if (hours > 0){
                "$hours:$minuteStr:$secondStr"
            }else{
                "00:$minuteStr:$secondStr"
            }

        }
    }

    /**
     * Picks the largest 1024-based unit that keeps the value below 1024. DecimalFormat ###.##
     * keeps at most two decimals and drops trailing zeros, so 1536 gives 1.5KB, 500 gives 500B and
     * 1048576 gives 1MB.
     */
    private fun getFileSize(fileLength:Long):String{
        val sizeStr: String
        val formatter = DecimalFormat("###.##")
        when {
            fileLength.toDouble() < 1024 -> sizeStr = "${fileLength.toDouble().toInt()}B"
            fileLength.toDouble()/1024.toDouble() < 1024 -> sizeStr = "${formatter.format(fileLength.toDouble()/1024.toDouble())}KB"
            fileLength.toDouble()/(1024*1024).toDouble() < 1024 -> sizeStr = "${formatter.format(fileLength.toDouble()/(1024*1024).toDouble())}MB"
            else -> sizeStr = "${formatter.format(fileLength.toDouble()/(1024*1024*1024).toDouble())}GB"
        }
        return sizeStr
    }
}
