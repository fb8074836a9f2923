/*
 * Feeds a swipeable RecyclerView list whose position 0 is a banner header and whose later
 * positions are sessions, drawn as record rows or OCR rows by session type. The session list lives
 * in the RecordAdapterProvider. setData copies the incoming sessions, fills summaries for Import
 * and Shorthand sessions, and prepends the placeholder emptySession before handing the list over,
 * so list index and adapter position line up. A bind without payloads redraws a whole row, while a
 * payload bind updates only the transfer text or the swipe state. Banners are stored separately
 * and are rebuilt into BannerBeans, filtered by login state, each time the header is bound.
 */
package com.evrovan.text.business.main

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.banner.BannerBean
import app.banner.BannerHeaderHolder
import app.banner.BannerItemHolder
import app.banner.BannerManager
import app.banner.HomeBanner
import app.session.dao.SyncStatus
import app.session.dao.TransferStatus2
import app.provider.AppProvider
import app.provider.StringUtils
import g.k.c.a.time.TimeFormatter
import app.log.logD
import com.evrovan.teemo.translatepen.business.home.view.adapter.RecordListOperateListener
import app.manager.RecordSyncManager
import app.util.TimeUtil2
import app.filequeue.hide
import app.filequeue.replaceNewLineChar
import app.filequeue.show
import app.subscription.TaskRunner
import app.lib.reactive.core.subscription.functions.Action12
import app.subscription.action.AsyncAction
import app.subscription.scheduler.IoScheduler
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.evrovan.dictation.database.room.NewStatus
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.database.room.SessionType
import com.evrovan.teemo.translatepen.business.home.view.adapter.BaseItemViewHolder
import com.evrovan.teemo.translatepen.business.home.view.adapter.RecordAdapterProvider
import com.evrovan.teemo.translatepen.business.home.view.adapter.RecordItemViewHolder
import com.evrovan.text.R

class MainAdapter : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the session list, long-press dialog, open swipe state and main handler that this
     * adapter reads, and is given this adapter when built.
     */
    private val recordAdapterProvider: RecordAdapterProvider = RecordAdapterProvider(this, "main", 1)

    /**
     * Returns false when the provider has no long-press dialog yet.
     */
    fun isShowingLongPressDialog(): Boolean {
        val dialog = recordAdapterProvider.getLongPressDialog()
        return dialog?.isShowing ?: false
    }

    override fun getItemCount(): Int {
        return getData().size
    }

    /**
     * Position 0 is always the header (type 0), whatever session sits there. For example, an Ocr
     * session at position 3 gives 2, and any other type gives 1. These numbers must match the
     * cases in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        } else if (getData()[position].type == SessionType.Ocr) {
            return 2
        } else {
            return 1
        }
    }

    /**
     * Only the first payload is read. It must be an Array whose first element is the action name,
     * and for update_transfer_state the second element must be a Long, or the casts throw. Unknown
     * names are ignored, and an empty payload list falls back to a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (!payloads.isEmpty()) {
            val payloadArgs = payloads[0] as Array<*>
            val payload = payloadArgs[0] as String
            logD("onBindViewHolder payload = $payload")
            when (payload) {
                "update_transfer_state" ->{
                    val session = recordAdapterProvider.getSessionList()[position]
                    val status = payloadArgs[1] as Long
                    // The transfer text changes only while the session is still transferring, but
                    // the row is refreshed through SwipeHelper in every case.
                    if (session.transferStatus == TransferStatus2.Transferring) {
                        if (holder is RecordItemViewHolder) {
                            recordAdapterProvider.updateTransferState(holder.mTvRecordTransState, status)
                        }
                    }
                    SwipeHelper.refreshItem(holder.itemView, position)
                }
                "update_swipe_position"->{
                    if (holder is BaseItemViewHolder) {
                        recordAdapterProvider.bindSwipeState(holder, position)
                    }

                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }


    /**
     * Type 2 OCR rows reuse BannerItemHolder with their own layout, and any type other than 0 or 2
     * gets a record row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val headerView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_recyclerview_item_banner_header, parent, false)
                // The holder takes the callback as it is now, so a later setCardClickCallback does
                // not reach a header holder that already exists.
                viewHolder = BannerHeaderHolder(headerView, cardClickCallback)
            }
            2 -> {
                val ocrItemView: View
                ocrItemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_ocr_session, parent, false)
                viewHolder = BannerItemHolder(ocrItemView)
            }
            else -> {
                val recordItemView: View
                recordItemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_recyclerview_item_file, parent, false)
                viewHolder = RecordItemViewHolder(recordItemView)
            }
        }
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only BaseItemViewHolder rows are reported to the provider. On detach the provider is
        // told before the base class runs, the reverse of the attach order.
        if (holder is BaseItemViewHolder) {
            recordAdapterProvider.onViewAttached(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is BaseItemViewHolder) {
            recordAdapterProvider.onViewDetached(holder)
        }
        super.onViewDetachedFromWindow(holder)
    }

    fun getData(): List<Session> {
        return recordAdapterProvider.getSessionList()
    }

    // The first item is the banner header placeholder, not a session
    fun getSessionCount(): Int {
        // For example, a header plus four sessions gives a size of 5 and a count of 4. An empty
        // list gives -1.
        return getData().size - 1
    }

    fun setData(data: List<Session>) {
        // This is read before the async work, so it reflects whether any row was swiped open at
        // the moment setData was called.
        val needNotifySwipePosition = recordAdapterProvider.getOpenItemCount() != 0
        // The copy keeps the caller's list unchanged when emptySession is inserted. The Session
        // objects are shared, though, so their summary is written in place.
        val list = ArrayList<Session>(data)

        TaskRunner.create(AsyncAction {
            for (session in list) {
                if(session.type == SessionType.Import|| session.type == SessionType.Shorthand) {
                    session.summary = RecordSyncManager.instance.getSessionSummary(
                            AppProvider.instance.sgId,
                            session.deviceId,
                            session.remoteId)
                }
            }
            // Inserting the placeholder at index 0 moves each session to adapter position index +
            // 1, matching the header at position 0.
            list.add(0, emptySession)
        }).subscribeOn(IoScheduler.io()).observeOn(IoScheduler.main()).subscribe(Action12<Void> {
            // Open swipe items are closed before the new list is set, since the same positions may
            // now hold different sessions.
            closeAllItems()
            recordAdapterProvider.setSessions(list)

            if(needNotifySwipePosition) {
                // After 500 ms every row gets the update_swipe_position payload, so swipe state is
                // rebound without a full redraw.
                recordAdapterProvider.getMainHandler().postDelayed(object: Runnable{
                    override fun run() {
                        notifyItemRangeChanged(0, itemCount, arrayOf("update_swipe_position"))
                    }
                }, 500)
            }
        })
    }

    private var cardClickCallback: ((Int) -> Unit)? = null
    private var bannerList: List<HomeBanner>? = mutableListOf()
    /**
     * This is recomputed from the list in updateBanner and from the built beans each time the
     * header binds.
     */
    private var bannerSizeCurrent: Int = bannerList?.size ?: 0

    /**
     * A null list makes the header show one blank banner the next time it binds.
     */
    fun updateBanner(list: List<HomeBanner>?) {
        this.bannerList = list
        bannerSizeCurrent = list?.size ?: 0
        // This refreshes the whole list, so every row rebinds, not just the header.
        notifyDataSetChanged()
    }

    fun setRecordListOperateListener(listener: RecordListOperateListener?) {
        recordAdapterProvider.setRecordListOperateListener(listener)
    }

    fun setCardClickCallback(callback: ((Int) -> Unit)?) {
        this.cardClickCallback = callback
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            0 -> {
                if (holder !is BannerHeaderHolder) return
                val bannerBeans = mutableListOf<BannerBean>()
                val bannerList = this.bannerList
                // With no banner list, the header gets a single bean of empty strings and nulls,
                // so bindBanners still receives one item.
                if (bannerList == null) {
                    bannerBeans.add(BannerBean("", "", "", "",null,null))
                    holder.bindBanners(bannerBeans)
                    bannerSizeCurrent = bannerBeans.size
                    return
                }
                val isLogin = AppProvider.instance.isLogin
                // Logged-in users get the list after filterNotLogin, and others get it after
                // filterLogin. In both branches, null string fields become empty strings.
                if (isLogin) {
                    val filterNotLogin = BannerManager.getInstance().filterNotLogin(bannerList)
                    for (banner in filterNotLogin) {
                        bannerBeans.add(BannerBean(banner.bannerUrl ?: "", banner.jumpCheck ?: "", banner.jumpUrl ?: "",
                                banner.bannerType ?: "",banner.bannerId,banner.immersion))
                    }
                } else {
                    val filterLogin = BannerManager.getInstance().filterLogin(bannerList)
                    for (banner in filterLogin) {
                        bannerBeans.add(BannerBean(banner.bannerUrl ?: "", banner.jumpCheck ?: "", banner.jumpUrl ?: "",
                                banner.bannerType ?: "",banner.bannerId,banner.immersion))
                    }
                }
                holder.bindBanners(bannerBeans)
                bannerSizeCurrent = bannerBeans.size
            }
            1 -> {
                if (holder is RecordItemViewHolder) {
                    updateRecordItem(getData()[position], holder, position)
                }
            }
            2 -> {
                if (holder is BannerItemHolder) {
                    updateOcrItem(getData()[position], holder, position)
                }
            }
        }
    }

    private fun updateRecordItem(session: Session, viewHolder: RecordItemViewHolder, position: Int) {
        if (session.isNew == NewStatus.NotVisitAll.ordinal) {
            viewHolder.mIvRecordNew.show()
        } else {
            viewHolder.mIvRecordNew.hide()
        }

        viewHolder.mTvRecordTitle.text = session.title

        if (session.transferStatus == TransferStatus2.Transferring) {
            viewHolder.mIvRecordStatus.hide()
        } else {
            viewHolder.mIvRecordStatus.show()
        }

        // A null or zero duration is shown as 1, so null gives formatMillisAsClock(1).
        val duration = if (session.duration == null || session.duration == 0) 1 else session.duration!!
        viewHolder.mTvRecordDuration.show()
        viewHolder.mTvRecordDuration.text = TimeUtil2.formatMillisAsClock(duration.toLong())

        viewHolder.mIvRecordIcon.show()

        viewHolder.mTvRecordCreateDate.text = TimeFormatter.formatTimestamp(session.updatedAt)

        recordAdapterProvider.bindRecordItem(session, viewHolder, position)
        // bindSwipeState runs after bindRecordItem. OCR rows get only bindSwipeState.
        recordAdapterProvider.bindSwipeState(viewHolder, position)
    }

    private fun updateOcrItem(session: Session, viewHolder: BannerItemHolder, position: Int) {
        viewHolder.titleView.text = session.title
        viewHolder.iconView.show()
        viewHolder.descView.text = TimeFormatter.formatTimestamp(session.updatedAt)
        // Newlines in the summary are replaced before display. A blank result hides the tag view,
        // so a recycled holder does not keep showing an earlier tag.
        val tag = session.summary.replaceNewLineChar()
        if(StringUtils.isBlank(tag)) {
            viewHolder.tagView.hide()
        } else {
            viewHolder.tagView.text = tag
            viewHolder.tagView.show()
        }

        recordAdapterProvider.bindSwipeState(viewHolder, position)
    }

    override fun closeAllItems() {
        logD("closeAllItem ${recordAdapterProvider.getOpenPosition()}")
        super.closeAllItems()
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // Position 0 returns -1, so the header has no swipe layout. Every session row uses
        // swipeitem.
        if (position != 0) {
            return R.id.swipeitem
        }
        return -1
    }

    companion object {
        // Placeholder session occupying position 0, where the banner header is shown
        val emptySession = Session("", 1L, null, SessionType.Unknown, "", "", 0L, SyncStatus.Created)

    }
}
