/*
 * Shows a searchable list of MediaStore audio entries and tracks which ones the user picks, keyed
 * by each entry's data string. setData trims the keyword, filters the list by a case-insensitive
 * name match and rebinds every row. onBindViewHolder gives each holder a toggle callback. That
 * callback checks the duration, size and count limits, updates mSelectedData and posts the map to
 * mSelectedEntityListLiveData, or reports a numeric code to errorListener. When a keyword is set,
 * each title is cut to keep the match visible and every occurrence is coloured.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.pick

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import app.audio.files.AudioFileHelper
import app.audio.util.AudioUtil
import app.device.ScreenMetrics
import app.log.Logger2
import app.media.scan.MediaStoreAudio
import app.provider.AppProvider
import app.util.zip.FileIOUtils
import com.evrovan.base.view.EndEllipseWithSuffixTextView
import com.evrovan.teemo.translatepen.R
import java.util.Locale

class MediaStoreAudioAdapter : RecyclerView.Adapter<MediaStoreAudioViewHolder>() {

    internal var mMediaStoreAudioEntityList: MutableList<MediaStoreAudio> = mutableListOf()
    /**
     * Holds the current selection, keyed by the entry's data string. The toggle callback posts
     * this same map instance to the LiveData, so observers hold a reference to it rather than a
     * snapshot.
     */
    internal var mSelectedData: MutableMap<String, MediaStoreAudio> = HashMap()
    val mSelectedEntityListLiveData = MutableLiveData<Map<String, MediaStoreAudio>>()
    private var mKeyword: String = ""
    /**
     * Toggling never changes this count; only setSelectedTotalCount does. The cap of 50 is
     * therefore checked against whatever total the caller last supplied.
     */
    private var mTotalSelectCount = 0
    fun getSelectedEntityListLiveData(): LiveData<Map<String, MediaStoreAudio>> {
        return mSelectedEntityListLiveData
    }

    override fun getItemCount(): Int {
        return mMediaStoreAudioEntityList.size
    }

    /**
     * Fallback row text width for when the title view reports width 0: the screen width minus the
     * fixed width of the rest of the row.
     */
    private fun computeSummaryWidth(): Int {
        with(AppProvider.getInstance().context) {
            return ScreenMetrics.getScreenWidth(this) -
                    AppProvider.getInstance().context.resources.getDimension(R.dimen.import_media_list_width_except).toInt()
        }


    }


    /**
     * Codes sent by the toggle callback: 2 for more than 5 hours, 1 for more than 2 GB, 3 for zero
     * duration and 4 when the selection limit blocks a new pick.
     */
    var errorListener: OnErrorListener? = null

    interface OnErrorListener {
        fun onError(errorCode: Int)
    }

    fun setOnErrorListener(listener: OnErrorListener) {
        this.errorListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaStoreAudioViewHolder {
        return MediaStoreAudioViewHolder(parent)
    }


    interface OnSelectedListener {
        fun onSelected(mediaStoreAudioEntity: MediaStoreAudio, selected: Boolean)
    }



    override fun onBindViewHolder(holder: MediaStoreAudioViewHolder, position: Int) {
        // Reads the entity at holder.adapterPosition rather than the position argument, and the
        // callback below uses the same position for notifyItemChanged.
        val mediaStoreAudioEntity = mMediaStoreAudioEntityList[holder.adapterPosition]
        val selected = mSelectedData.containsKey(mediaStoreAudioEntity.data)

        val fileDuration = mediaStoreAudioEntity.duration
        val fileLength = mediaStoreAudioEntity.fileLength

        // Selectable only when at most 2 GB, at most 5 hours and not empty
        val canSelect = FileIOUtils.bytesToGb(fileLength) <= 2 &&
                AudioUtil.toHours(fileDuration) <= 5 &&
                mediaStoreAudioEntity.duration > 0


        // The callback's selected flag is the state before the tap. Checks run in order (duration,
        // size, empty, limit), and the first failing one reports its code and stops.
        holder.bind(mMediaStoreAudioEntityList, holder.adapterPosition, selected, canSelect ,object : OnSelectedListener {
            override fun onSelected(mediaStoreAudioEntity: MediaStoreAudio, selected: Boolean) {
                val hours = AudioUtil.toHours(mediaStoreAudioEntity.duration)

                if (hours > 5) {
                    errorListener?.onError(2)
                    return
                }

                val gb = FileIOUtils.bytesToGb(mediaStoreAudioEntity.fileLength)
                if (gb > 2) {
                    errorListener?.onError(1)
                    return
                }


                if (mediaStoreAudioEntity.duration == 0L) {
                    errorListener?.onError(3)
                    return
                }

                // Toggle the selection unless the selection limit is reached
                if (mTotalSelectCount < 50 ||selected) {

                // Adds only when the key is absent, so duplicate entries sharing a data string
                // count once. For example, with a total of 50, deselecting still works because
                // selected is true, while a new pick gets error 4.
                if(!selected && !mSelectedData.containsKey(mediaStoreAudioEntity.data)){
                    mSelectedData[mediaStoreAudioEntity.data] = mediaStoreAudioEntity
                } else if(selected && mSelectedData.containsKey(mediaStoreAudioEntity.data)){
                    mSelectedData.remove(mediaStoreAudioEntity.data)
                }
                // Rebinds this row so it reflects the new selection state.
                notifyItemChanged(holder.adapterPosition)
                // postValue hands the map to the main thread asynchronously, so observers see it
                // after this call returns.
                mSelectedEntityListLiveData.postValue(mSelectedData)} else {
                    errorListener?.onError(4)
                    return
                }
            }
        })
        // generateSearchContent sets the view's ellipsize to END or START. Only the END case goes
        // through setAudioNameEndEllipse, which keeps the extension visible after the cut.
        if(mKeyword.isEmpty()){
            setAudioNameEndEllipse(holder.titleView, mediaStoreAudioEntity.displayName, mediaStoreAudioEntity.displayName)
        } else {
            val searchContent = generateSearchContent(mediaStoreAudioEntity.displayName, holder.titleView.width, holder.titleView)
            if(holder.titleView.ellipsize == TextUtils.TruncateAt.END){
                setAudioNameEndEllipse(holder.titleView, mediaStoreAudioEntity.displayName, searchContent)
            } else {
                holder.titleView.text = searchContent
            }
        }
    }

    /**
     * Copies the given entries into the existing map (null just clears it). It does not rebind
     * rows or post to the LiveData.
     */
    fun setSelectedData(selectedData: Map<String, MediaStoreAudio>?) {
        mSelectedData.clear()
        selectedData?.run { mSelectedData.putAll(selectedData) }
    }

    fun setSelectedTotalCount(total: Int) {
        mTotalSelectCount = total
    }

    /**
     * Lowercases both sides with Locale.ROOT and keeps items whose name contains the keyword as a
     * substring, in their original order. A null list gives an empty result.
     */
    private fun filterKeyword(list: List<MediaStoreAudio>?): List<MediaStoreAudio> {
        val newList: MutableList<MediaStoreAudio> = mutableListOf()
        list?.run {
            for (item in list) {
                if (item.displayName.lowercase(Locale.ROOT)
                        .contains(mKeyword.lowercase(Locale.ROOT))
                ) {
                    newList.add(item)
                }
            }
        }
        return newList
    }

    /**
     * Resets ellipsize to END and flattens newlines to spaces. A title that fits, or whose first
     * match is at index 5 or less, is only highlighted. A wider title with a later match is cut to
     * start 5 characters before the match: for a match at 12, the text starts at index 7. If "..."
     * plus that text fits, the full name is kept and the view ellipsizes at the start; otherwise
     * the "..." prefix is added by hand.
     */
    private fun generateSearchContent(origin: String, viewWidth: Int, textView: EndEllipseWithSuffixTextView): CharSequence {
        if (TextUtils.isEmpty(mKeyword)) {
            Logger2.log(this, "search ui content is empty")
            return ""
        }
        textView.ellipsize = TextUtils.TruncateAt.END
        val lowerKeywords = mKeyword.lowercase(Locale.ENGLISH)
        var content = origin.replace('\n', ' ')
        if (TextUtils.isEmpty(content)) {
            Logger2.log(this, "search ui content is empty")
            return ""
        }

        val lowerContent = content.lowercase(Locale.ENGLISH)
        var ellipsize = false
        var summaryWidth = viewWidth
        val contentWidth = textView.paint.measureText(content)
        Logger2.log(this, "search ui width:$contentWidth, content:$content")
        // The view width is 0 before the view has been measured, so the computed screen-based
        // width is used instead.
        if (0 == summaryWidth) {
            summaryWidth = computeSummaryWidth()
            Logger2.log(this, "search ui summaryWidth is 0, adjust summaryWidth to $summaryWidth")
        }
        //1.>summaryWidth
        if (contentWidth > summaryWidth) {
            Logger2.log(this, "search ui width is wider than summaryWidth")
            val index = lowerContent.indexOf(lowerKeywords)
            // With no match the original text is returned as a plain string, without spans or the
            // newline replacement.
            if (-1 == index) {
                Logger2.log(this, "search ui none of word is contained, return origin")
                return origin
            }

            //2.index > 5
            if (5 < index) {
                Logger2.log(this, "search ui index is bigger than ELLIPSE_INDEX, index:$index")

                val matchWithContext = content.substring(index - 5, content.length)
                //3.<summaryWidth
                if (textView.paint.measureText("...$matchWithContext") < summaryWidth) {
                    Logger2.log(this, "search ui summaryWidth is wider than w")
                    textView.ellipsize = TextUtils.TruncateAt.START
                } else {
                    //4.>=summaryWidth
                    Logger2.log(this, "search ui w is wider than summaryWidth")
                    content = "...$matchWithContext"
                    ellipsize = true
                }
            }
        }

        return buildHighlightSpannableString(lowerKeywords, content, ellipsize)
    }

    /**
     * Colours every non-overlapping match: the keyword "ab" in "abab" gives spans 0 to 2 and 2 to
     * 4. Callers pass a non-empty keyword; with an empty one, indexOf would keep returning the
     * same index and the loop would never end. When ellipsize is set, the search starts at 3 to
     * skip the "..." prefix.
     */
    private fun buildHighlightSpannableString(lowerKeywords: String, content: String, ellipsize: Boolean): SpannableString {
        val lowerContent = content.lowercase(Locale.ENGLISH)
        val spannableString = SpannableString(content)
        var startIndex = 0
        if (ellipsize) {
            startIndex = 3
        }
        while (startIndex < lowerContent.length) {
            val index = lowerContent.indexOf(lowerKeywords, startIndex)
            if (-1 == index) {
                break
            }
            startIndex = index + lowerKeywords.length
            spannableString.setSpan(
                    ForegroundColorSpan(AppProvider.getInstance().context.run {
                        ContextCompat.getColor(this, R.color._5454ff)
                    }), index, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    private fun setAudioNameEndEllipse(view: EndEllipseWithSuffixTextView, originName: String, displayName: CharSequence) {
        // The suffix count is the extension's length plus one. For a 3-character extension, 4
        // trailing characters are kept when the view truncates, and the callback sets the
        // resulting text.
        view.setEndEllipseCount(displayName, (AudioFileHelper.getExtension(originName)).length + 1) {
            view.text = it
        }
    }

    fun setData(list: List<MediaStoreAudio>?, keyword: String, callback: (Int) -> Unit) {
        // The trim drops leading and trailing characters at or below a space, which covers control
        // characters as well as whitespace.
        this.mKeyword = keyword.trim { it <= ' ' }
        mMediaStoreAudioEntityList.clear()
        if (list != null) {
            if (mKeyword.isEmpty()) {
                mMediaStoreAudioEntityList.addAll(list)
            } else {
                mMediaStoreAudioEntityList.addAll(filterKeyword(list))
            }
        }
        // The callback gets the filtered count (0 for a null list) before the rows are refreshed.
        // The log line below reports the unfiltered input size.
        callback.invoke(mMediaStoreAudioEntityList.size)
        Logger2.logWithTag(this, "debug_ang", "setData: adapter : size : ${list?.size}")
        notifyDataSetChanged()
    }

}
