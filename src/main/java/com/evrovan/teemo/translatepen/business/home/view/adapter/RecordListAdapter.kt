/*
 * Feeds a swipeable RecyclerView list of recording sessions, handing data storage and most row
 * formatting to a RecordAdapterProvider built with this adapter and the page name. New data enters
 * through submitList. Summaries are fetched on a background thread, then on the main thread any
 * open swipe rows are closed, the provider's sessions are replaced and a callback triggers either
 * a full refresh or a payload-only swipe rebind. Binding reads the session at the adapter position
 * from the provider, and payload arrays let single fields refresh without a full rebind. The sort
 * type decides which timestamp the date field shows.
 */
package com.evrovan.teemo.translatepen.business.home.view.adapter

import android.os.Handler
import android.os.Looper
import android.support.annotation.NonNull
import android.view.LayoutInflater
import android.view.ViewGroup

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.evrovan.dictation.database.room.NewStatus
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R

import app.provider.AppProvider
import app.session.dao.TransferStatus2
import app.log.Logger2
import com.evrovan.teemo.translatepen.bean.HomeSortType
import app.filequeue.hide
import app.filequeue.show
import app.manager.RecordSyncManager
import app.util.modifyOrDeleteSessionThread
import g.k.c.a.time.TimeFormatter

open class RecordListAdapter(val page: String) : RecyclerSwipeAdapter<RecordItemViewHolder>() {

    /**
     * Changing this needs every row rebound, which setSortType and submitList(data, sortType)
     * trigger.
     */
    private var mSortType: HomeSortType = HomeSortType.SORT_BY_MODIFY_TIME

    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * getItemCount, getData and both bind methods read the session list kept here, so positions
     * refer to the list last given to setSessions.
     */
    private var mRecordAdapterProvider = RecordAdapterProvider(this, page)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(AppProvider.instance.context).inflate(R.layout.layout_record_item, parent, false)
        return RecordItemViewHolder(view)
    }

    /**
     * The swipe library uses this id to find the swipe layout inside each row.
     */
    override fun getSwipeLayoutResourceId(position: Int) = R.id.sl_home_item

    override fun getItemCount() = mRecordAdapterProvider.getItemCount()

    fun getData() = mRecordAdapterProvider.getSessionList()

    /**
     * Only the first payload is read, and its first element names the update. For example,
     * arrayOf("update_swipe_position") rebinds only the swipe state. An empty payload list falls
     * back to the full bind.
     */
    override fun onBindViewHolder(holder: RecordItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // The payload is an array whose first element names the partial update
            val payload = payloads[0] as Array<*>
            val updateName = payload[0] as String
            Logger2.d(this, "onBindViewHolder payload = $updateName")
            when (updateName) {
                "update_transfer_state" -> {
                    val session = mRecordAdapterProvider.getSessionList()[position]

                    // The second element must be a Long; any other type throws ClassCastException
                    // here.
                    val state = payload[1] as Long

                    // A late state update for a session that is no longer transferring leaves its
                    // row text untouched.
                    if (session.transferStatus == TransferStatus2.Transferring) {
                        mRecordAdapterProvider.updateTransferState(holder.mTvRecordTransState, state)
                    }

                    mItemManger.bind(holder.itemView, position)
                }
                "update_swipe_position" -> mRecordAdapterProvider.bindSwipeState(holder, position)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecordItemViewHolder, position: Int) {
        val session = mRecordAdapterProvider.getSessionList()[position]

        Logger2.d(this, "onBindViewHolder position=$position, swipeLayout:${holder.mSwipeLayout.hashCode()} , remoteId=${session.remoteId}  title=${session.title} summary=${session.summary}")

        // Both branches are needed because a recycled holder may still carry the visibility set
        // for another session.
        if (session.transferStatus == TransferStatus2.Transferring) {
            holder.mOperateView.hide()
        } else {
            holder.mOperateView.show()
        }

        // isNew is a nullable ordinal. A null value, or any status other than NotVisitAll, hides
        // the badge.
        val showNew = session.isNew != null && session.isNew == NewStatus.NotVisitAll.ordinal
        if (showNew) holder.mIvRecordNew.show()
        else holder.mIvRecordNew.hide()

        val title = session.title
        holder.mTvRecordTitle?.let {
            mRecordAdapterProvider.generateTitleContent(holder, title, showNew)
            it.text = title
        }

        mRecordAdapterProvider.bindRecordInfo(session, holder)

        // Under create-time sorting, remoteId is formatted as the timestamp. Under any other sort
        // type, updatedAt is used.
        holder.mTvRecordCreateDate.text = TimeFormatter.formatTimestamp(if (mSortType == HomeSortType.SORT_BY_CREATE_TIME) session.remoteId else session.updatedAt)

        var location = mRecordAdapterProvider.formatAddress(session.address)
        holder.mTvRecordLocation?.let {
            mRecordAdapterProvider.generateAddressContent(holder, location, position)
            it.text = location
        }

        mRecordAdapterProvider.bindRecordItem(session, holder, position)

        mRecordAdapterProvider.bindSwipeState(holder, position)
    }

    fun setSortType(sortType: HomeSortType) {
        this.mSortType = sortType
        // Sort type affects every row's date, so a full refresh is issued.
        notifyDataSetChanged()
    }

    fun setRecordListOperateListener(listener: RecordListOperateListener) {
        mRecordAdapterProvider.setRecordListOperateListener(listener)
    }

    /**
     * Each Session in data is mutated in place with its summary before the provider sees the list.
     * Because the swap is posted, getItemCount returns the old size until it runs. The callback
     * always runs after the swap, on the main thread.
     */
    fun submitList(@NonNull data: List<Session>, callback: () -> Unit = {}) {
        // Summaries are loaded off the main thread, the list is swapped on the main thread
        modifyOrDeleteSessionThread("RecordListAdapter-submitList") {
            val userId: String = AppProvider.instance.userId
            data.forEach { session ->
                session.summary = RecordSyncManager.instance.getSummary(userId, session.deviceId, session.remoteId)
                Logger2.d(this, "submitList title=${session.title} address=${session.address}")
            }
            mRecordAdapterProvider.getMainHandler().post {
                // Closing before setSessions keeps a swipe row from staying open at a position
                // that may now hold another session.
                closeAllItems()
                mRecordAdapterProvider.setSessions(data)
                callback()
            }
        }
    }

    /**
     * When the sort type changed, every row is fully redrawn. With the same sort type, after 200
     * ms every row gets only the update_swipe_position payload, so swipe state is rebound without
     * redrawing content.
     */
    fun submitList(data: List<Session>, sortType: HomeSortType) {
        if (this.mSortType != sortType) {
            this.mSortType = sortType
            submitList(data) {
                // The callback already runs on the main thread, so this post only defers the
                // refresh to a later message.
                mRecordAdapterProvider.getMainHandler().post {
                    notifyDataSetChanged()
                }
            }
        } else
            submitList(data) {
                mRecordAdapterProvider.getMainHandler().postDelayed({
                    notifyItemRangeChanged(0, itemCount, arrayOf("update_swipe_position"))
                }, 200L)
            }
    }

    override fun closeAllItems() {
        Logger2.d(this, "closeAllItem ${mRecordAdapterProvider.getOpenPosition()}")
        super.closeAllItems()
    }

    fun setIsRefreshing(isRefreshing: Boolean) {
        Logger2.d(this, "isRefreshing=$isRefreshing")
        // Only layouts the item manager tracks as open have swiping toggled; other rows keep their
        // current swipe setting.
        mItemManger.openLayouts.forEach {
            it.isSwipeEnabled = !isRefreshing
        }
        if (isRefreshing) {
            closeAllItems()
        }
    }

    override fun onViewAttachedToWindow(holder: RecordItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        mRecordAdapterProvider.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecordItemViewHolder) {
        // The provider is notified before super on detach, mirroring attach, where it is notified
        // after super.
        mRecordAdapterProvider.onViewDetached(holder)
        super.onViewDetachedFromWindow(holder)
    }

}
