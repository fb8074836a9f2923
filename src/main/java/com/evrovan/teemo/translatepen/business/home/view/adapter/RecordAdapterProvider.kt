/*
 * Keeps the session list for a swipe-capable adapter and binds the parts of a session row that
 * every list shares. setSessions swaps in a new list and redraws it. bindSwipeState registers a
 * row with the adapter's swipe manager and routes its tap, rename and delete to the
 * RecordListOperateListener. bindRecordInfo and bindRecordItem fill the row's text and state
 * views. Open swipe rows are read from the adapter itself, and onViewAttached and onViewDetached
 * start and stop the loading animation as rows enter and leave the window.
 */
package com.evrovan.teemo.translatepen.business.home.view.adapter

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.bean.PoiJson
import com.google.gson.Gson
import app.session.dao.TransferStatus2
import app.util.TimeUtil2

/**
 * Holds the sessions a list adapter shows and binds what the session rows share: duration,
 * summary, location, transcription state, and the open / rename / delete actions handed to the
 * RecordListOperateListener. headerCount rows at the top are not sessions.
 */
class RecordAdapterProvider(
    private val adapter: RecyclerSwipeAdapter<*>,
    private val page: String,
    private val headerCount: Int = 0
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var sessions: List<Session> = emptyList()
    private var listener: RecordListOperateListener? = null
    private var longPressDialog: Dialog? = null

    fun getLongPressDialog(): Dialog? = longPressDialog

    fun getSessionList(): List<Session> = sessions

    fun getItemCount(): Int = sessions.size

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    fun setSessions(list: List<Session>) {
        sessions = list
        adapter.notifyDataSetChanged()
    }

    fun getMainHandler(): Handler = mainHandler

    fun setRecordListOperateListener(listener: RecordListOperateListener?) {
        this.listener = listener
    }

    /**
     * The swipe library's adapter tracks which positions are swiped open; this reads its count.
     */
    fun getOpenItemCount(): Int = adapter.openItems.size

    fun getOpenPosition(): List<Int> = adapter.openItems

    /**
     * Header rows get neither swipe tracking nor listeners. The click lambdas capture the session
     * bound at this moment, so a recycled holder acts on whatever session it was bound to last.
     */
    fun bindSwipeState(holder: BaseItemViewHolder, position: Int) {
        if (position < headerCount) return
        adapter.mItemManger.bind(holder.itemView, position)
        val session = sessions[position]
        holder.mContentView.setOnClickListener {
            // A tap on an open row only closes it.
            if (adapter.openItems.isNotEmpty()) {
                adapter.closeAllItems()
            } else {
                listener?.clickItem(session)
            }
        }
        holder.mRenameView.setOnClickListener {
            adapter.closeAllItems()
            listener?.editTitle(session)
        }
        // Rows stay open while the listener works. They close only when finish reports true, so a
        // cancelled or failed delete leaves the buttons showing.
        holder.mDeleteView.setOnClickListener {
            listener?.deleteItem(session) { deleted ->
                if (deleted) adapter.closeAllItems()
            }
        }
    }

    /**
     * Duration and status icon of a row.
     */
    fun bindRecordInfo(session: Session, holder: RecordItemViewHolder) {
        // A missing or zero duration is shown as 1.
        val duration = if (session.duration == null || session.duration == 0) 1 else session.duration!!
        // For example, a null or 0 duration reaches the formatter as 1, never as 0.
        holder.mTvRecordDuration.text = TimeUtil2.formatMillisAsClock(duration.toLong())
        // The status icon is hidden only while the session is transcribing and is shown in every
        // other state.
        holder.mIvRecordStatus.visibility =
            if (session.transferStatus == TransferStatus2.Transferring) View.GONE else View.VISIBLE
    }

    fun generateTitleContent(holder: RecordItemViewHolder, title: String, showNew: Boolean) {
        holder.mIvRecordNew.visibility = if (showNew) View.VISIBLE else View.GONE
    }

    /**
     * The place name stored in the session's address (a PoiJson), or "" when there is none.
     */
    fun formatAddress(address: String?): String {
        // Null, empty and whitespace-only addresses return "" without being parsed.
        if (address.isNullOrBlank()) return ""
        return try {
            // A JSON object without a name, or the literal null, yields "".
            Gson().fromJson(address, PoiJson::class.java)?.name ?: ""
        } catch (e: Exception) {
            // Text that Gson cannot read as a PoiJson is shown as it stands, so plain-text
            // addresses still display.
            address
        }
    }

    fun generateAddressContent(holder: RecordItemViewHolder, location: String, position: Int) {
        // Hidden whenever formatAddress produced "".
        holder.mTvRecordLocation.visibility = if (location.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Summary, location and transcription state of a row.
     */
    fun bindRecordItem(session: Session, holder: RecordItemViewHolder, position: Int) {
        holder.mTvRecordSummary.text = session.summary
        holder.mTvRecordSummary.visibility = if (session.summary.isBlank()) View.GONE else View.VISIBLE
        val location = formatAddress(session.address)
        holder.mTvRecordLocation.text = location
        generateAddressContent(holder, location, position)
        // Only Transferring and Failed show the state area. Transferring shows the spinner. Failed
        // shows the fail icon and clears the state text, so a percent left on a reused holder does
        // not linger. updateTransferState fills that text during transfer.
        when (session.transferStatus) {
            TransferStatus2.Transferring -> {
                holder.mClTransState.visibility = View.VISIBLE
                holder.mIvRecordTransLoading.visibility = View.VISIBLE
                holder.mIvRecordTransFail.visibility = View.GONE
            }
            TransferStatus2.Failed -> {
                holder.mClTransState.visibility = View.VISIBLE
                holder.mIvRecordTransLoading.visibility = View.GONE
                holder.mIvRecordTransFail.visibility = View.VISIBLE
                holder.mTvRecordTransState.text = ""
            }
            else -> holder.mClTransState.visibility = View.GONE
        }
    }

    /**
     * Shows the transcription progress of a row, in percent.
     */
    fun updateTransferState(textView: TextView, percent: Long) {
        // For example, percent 42 shows "42%". The value is not clamped, so 150 shows "150%".
        textView.text = "$percent%"
    }

    fun onViewAttached(holder: BaseItemViewHolder) {
        // The animation restarts on reattach only for rows whose spinner is visible, which
        // bindRecordItem sets only for Transferring sessions.
        if (holder is RecordItemViewHolder && holder.mIvRecordTransLoading.visibility == View.VISIBLE) {
            holder.mIvRecordTransLoading.playAnimation()
        }
    }

    fun onViewDetached(holder: BaseItemViewHolder) {
        // Every record row that leaves the window has its animation cancelled, whether or not the
        // spinner was showing.
        if (holder is RecordItemViewHolder) {
            holder.mIvRecordTransLoading.cancelAnimation()
        }
    }
}
