/*
 * Shows a session's full transcript in a RecyclerView through FullTextAdapter, passes adapter
 * events on to an OnFullTextFragmentListener, and follows audio playback by highlighting and
 * scrolling to the current paragraph. The detail activity pushes data in through setFullTextData,
 * which also caches the paragraphs that audioProgress searches. The fragment registers with
 * ShorthandDetailActivity's static show and transfer listeners in onViewCreated and unregisters in
 * onDestroy. Auto-scrolling pauses while the user drags, and a delayed main-thread message turns
 * it back on one second after scrolling stops.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrovan.base.view.CommonDialog
import com.evrovan.base.view.WrapLinearLayoutManager
import com.evrovan.base.view.selectabletextview.SelectionInfo
import com.evrovan.common.utils.NetworkUtils
import com.evrovan.common.utils.StringUtils
import com.evrovan.common.widget.toast.ToastUtils
import com.evrovan.dictation.database.room.Record
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.Label
import com.evrovan.teemo.translatepen.bean.Paragraph
import com.evrovan.teemo.translatepen.bean.PoiJson
import com.evrovan.teemo.translatepen.business.shorthand.adapter.FullTextAdapter
import com.evrovan.teemo.translatepen.business.shorthand.viewmodel.ShorthandDetailViewModel
import app.manager.TimedSegment
import kotlinx.android.synthetic.main.fragment_fulltext.*

class FullTextFragment : Fragment(), ShorthandFragmentListener, OnFullTextAdapterListener, ShorthandTransferListener {

    // Assigned from the "FRAGMENT_SESSION" argument in onViewCreated, so reading it earlier, or
    // with no arguments, throws UninitializedPropertyAccessException.
    lateinit var session: Session
    lateinit var viewModel: ShorthandDetailViewModel
    // Every use goes through a safe call, so calls that arrive before onViewCreated builds the
    // adapter are silently dropped.
    private var adapter: FullTextAdapter? = null
    // Set through setOnFullFragmentListener; until then the forwarding overrides do nothing.
    private var listener: OnFullTextFragmentListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_fulltext, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        ShorthandDetailActivity.removeShowListener(this)
        ShorthandDetailActivity.removeTransferListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            session = getParcelable("FRAGMENT_SESSION") as Session
        }

        // The ViewModel is scoped to this fragment, not to the activity.
        viewModel = ViewModelProviders.of(this).get(ShorthandDetailViewModel::class.java)

        val layoutManager = activity?.let { WrapLinearLayoutManager(it) }
        rv_shorthand_fulltext.layoutManager = layoutManager
        // context!! throws if the fragment is not attached; the adapter reports clicks and edits
        // back through this fragment's OnFullTextAdapterListener methods.
        adapter = FullTextAdapter(context!!, session, layoutInflater, this)
        adapter?.setHasStableIds(true)
        // Without an item animator, the frequent highlight updates are applied directly with no
        // change animation.
        rv_shorthand_fulltext.itemAnimator = null
        rv_shorthand_fulltext.adapter = adapter
        ShorthandDetailActivity.addShowListener(this)
        ShorthandDetailActivity.addTransferListener(this)
        rv_shorthand_fulltext.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 停止滚动1秒后恢复自动定位
                        uiHandler.removeMessages(delayMessageId)
                        // Removing the pending message first keeps only one in the queue, so each
                        // stop restarts the full one-second wait before isDragging is cleared.
                        uiHandler.sendEmptyMessageDelayed(delayMessageId, 1000)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // A new drag cancels any pending reset, so auto-positioning stays off even
                        // if scrolling had briefly gone idle.
                        uiHandler.removeMessages(delayMessageId)
                        isDragging = true
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        rv_shorthand_fulltext.setNestedScrollingEnabled(false)

    }

    fun setOnFullFragmentListener(listener: OnFullTextFragmentListener) {
        this.listener = listener
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reads the hint after super has stored it; only the transition to hidden reaches the
        // adapter.
        if (!userVisibleHint) { //此时设为不可见
            adapter?.onInvisible()
        }
    }

    override fun onTransferAccelerateClick() {
        listener?.onTransferAccelerateClick()
    }

    override fun onUploadSession() {
        listener?.onUploadSession()
    }

    fun refreshAdapter() {
        adapter?.resetHighLight()
    }

    fun showDeleteTagDialog(deleteLabel: String?, label: String) {
        context?.apply {
            val dialog = CommonDialog.Builder(this)
            val deleteTitle = getString(R.string.delete_outline_tag)
            dialog.setTitle(deleteTitle)
            val below_min_record_summary = getString(R.string.sure_delete_outline_tag, deleteLabel)
            dialog.setMessage(below_min_record_summary)
            dialog.setNegativeButton(getString(R.string.cancel), DismissDialogListener())
            dialog.setPositiveButton(getString(R.string.sure), object : CommonDialog.OnButtonClickListener {
                override fun onClick(dialog: CommonDialog, inputText: String) {
                    dialog.dismiss()
                    // The dialog is already closed, so without a network the user only sees a
                    // toast and no delete request is sent.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.show(getString(R.string.tag_edit_fail))
                        return
                    }
                    // The listener hears about the removed label only from inside the deleteTag
                    // callback.
                    viewModel.deleteTag(session.remoteId, label) {
                        listener?.onTagDeleted(label)
                    }
                }
            })
            dialog.create().show()
        }
    }

    private class DismissDialogListener : CommonDialog.OnClickListener {
        override fun onClick(dialog: CommonDialog, inputText: String) {
            dialog.dismiss()
        }
    }

    fun updateAdapterRange(start: Int, end: Int) {
        adapter?.handleOutTouch(start, end)
    }

    override fun setFullTextData(fulltext: List<Paragraph>, index: Int, session: Session, record: Record?, transferFinish: Boolean) {
        // The same list is kept here for the time lookup in audioProgress.
        paragraphs = fulltext
        adapter?.setFullTextData(fulltext, index, session, record, transferFinish)
    }

    override fun showUploadPercent(item: TimedSegment?) {
        adapter?.showUploadPercent(item)
    }

    override fun onTagChange(label: String) {
        session.labels = label
        // Row 0 is redrawn because it shows the session's labels.
        adapter?.notifyItemChanged(0)
    }

    private var isDragging = false

    override fun audioProgress(duration: Int, isPlaying: Boolean) {
        adapter?.setPlayingState(isPlaying)
        // 用户拖动列表时不自动定位
        if (isDragging) return
        // Matches the paragraph whose half-open range holds the position: with startAt 5000 and
        // endAt 9000, 5000 and 8999 match but 9000 does not.
        val paragraph = paragraphs.firstOrNull {
            duration >= it.startAt && duration < it.endAt
        }
        // The adapter is called even when no paragraph matches, before the null check below
        // returns.
        val text = adapter?.highlightParagraph(paragraph, duration, isPlaying, rv_shorthand_fulltext)
        paragraph ?: return
        val index = paragraphs.indexOf(paragraph)
        // Adapter rows are paragraph index + 1 because row 0 comes before the paragraphs, so the
        // third paragraph (index 2) sits at row 3.
        val scrollIndex = index + 1
        val lastVisibleIndex = rv_shorthand_fulltext.layoutManager.let { it as LinearLayoutManager }.findLastVisibleItemPosition()
        val firstVisibleIndex = rv_shorthand_fulltext.layoutManager.let { it as LinearLayoutManager }.findFirstVisibleItemPosition()
        if (scrollIndex > lastVisibleIndex || scrollIndex < firstVisibleIndex) {
            rv_shorthand_fulltext.scrollToPosition(scrollIndex)
        }
        if (StringUtils.isEmpty(text)) return
        // These bounds were read before scrollToPosition took effect, so a row that was just
        // jumped to returns here, and fine positioning waits for a later progress call.
        if (firstVisibleIndex > scrollIndex || lastVisibleIndex < scrollIndex) return
        // getChildAt counts from the first visible row: with first visible 2 and target row 3,
        // this is child 1.
        val child = rv_shorthand_fulltext.getChildAt(scrollIndex - firstVisibleIndex)
        child.findViewById<TextView>(R.id.item_paragraph_content)?.let {
            val strOffSet = getStringOffset(it, text!!)
            val childTop = child.top
            // 高亮文字不在合适的可见位置时滚动过去
            if (childTop < 0 && Math.abs(childTop) > strOffSet || strOffSet -  Math.abs(childTop) > 800 || childTop > 0 && (childTop + strOffSet) > 1200 ) {
                rv_shorthand_fulltext.smoothScrollBy(0, childTop + strOffSet )
            }
        }
    }

    // Returns the top pixel of the layout line holding the first occurrence of content, measured
    // from the TextView's layout, or 0 when content is not in the text.
    fun getStringOffset(tv: TextView, content: String): Int {
        val contentStr = tv.text
        val strIndex = contentStr.indexOf(content)
        if (strIndex < 0) {
            return 0
        }
        val layout = tv.layout
        val line = layout.getLineForOffset(strIndex)
        val rect = Rect()
        layout.getLineBounds(line, rect)
        return rect.top
    }

    override fun onEditChapter(info: SelectionInfo, paragraph: Paragraph?) {
        listener?.onEditChapter(info, paragraph)
    }

    override fun onEditSpeakerName(speakerName: String, tag: Int) {
        listener?.onEditSpeakerName(speakerName, tag)
    }

    override fun onItemClick(seekTo: Int) {
        listener?.seekTo(seekTo)
    }

    override fun onOperatingPopWindow(label: Label?, position: Int, list: ArrayList<Label>, listener: OperateTagListener, v: View, isLongClick: Boolean, isContentClick: Boolean) {
        // The popup is built with the application context and anchored to the tapped view.
        val operateTagPopWindow = OperateTagPopWindow(activity!!.applicationContext, position, label, list, listener, isLongClick, isContentClick)
        operateTagPopWindow.show(v)
    }

    override fun onEditTitle(title: String, poiJson: PoiJson?) {
        listener?.onEditTitle(title, poiJson)
    }

    override fun onDeleteSessionTag(deleteLabel: String?, label: String) {
        showDeleteTagDialog(deleteLabel, label)
    }

    override fun onShow() {
        listener?.onShow()
    }

    override fun setCanSpeedUp(can: Boolean) {
        adapter?.setCanSpeedUp(can)
    }

    // This is the message "what" value that UiHandler treats as "clear the drag flag".
    private val delayMessageId = 1
    private val uiHandler = UiHandler()
    // Empty until setFullTextData runs, so progress updates before then match no paragraph.
    private var paragraphs: List<Paragraph> = ArrayList()


    // An inner class so it can reset the outer isDragging; it runs on the main looper, the same
    // thread as the scroll callbacks that set the flag.
    private inner class UiHandler() : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) {
                return
            }
            when (msg.what) {
                delayMessageId -> {
                    isDragging = false
                }
            }
        }

    }


    // Only calls the superclass; listener cleanup happens in onDestroy.
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
