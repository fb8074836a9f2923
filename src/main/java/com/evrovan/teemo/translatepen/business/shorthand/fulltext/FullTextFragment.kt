/*
 * Shows one session's transcript as a scrolling list of editable pages below a header with title,
 * date and word count. It also follows a playback time and scrolls the highlighted sentence into
 * view, and it manages edit mode with the soft keyboard, cursor restore, autosave and speaker
 * renaming. Sentences go from setSentenceList through the view model's page builder into the
 * adapter on the main thread. Edits flow back through adapter listener callbacks into a debounced
 * save through the view model. Highlight scrolling runs through checkHighlightLocation,
 * highlightOutScreenOffset and scrollToDest, which share the autoScroll, scrollOnOffset and
 * isScrollAnimationRunning flags. setViewModel must be called before setSentenceList or saving
 * does anything, and the session argument must be present before onViewCreated for the list to be
 * set up.
 */
package com.evrovan.teemo.translatepen.business.shorthand.fulltext

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.annotation.MainThread
import android.support.annotation.WorkerThread
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Selection
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.EditText
import android.widget.TextView
import app.provider.AppProvider
import app.util.thread.ThreadUtils
import pingback.PingbackManager
import app.host.FontConfig as FontManager
import app.dialog.edittitle.EditTitleDialogFragment.OnEditTitleResultListener as OnTitleEditListener
import g.k.c.a.time.TimeFormatter
import g.k.c.a.time.SoftInputUtil.ActivityHelper
import app.ui.listener.ThrottledClickListener
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.dictation.database.room.Session
import com.evrovan.dictation.ui.view.EndWithIconTextView
import app.log.log
import com.evrovan.teemo.translatepen.R
import app.edittitle.EditTitleHandler
import app.edit.text.SpanScrollCalculator
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.bean.Speaker
import app.fulltext.bean.Page
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.IAnchorPointListener
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.IFullTextFragmentCallback
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.ISpanClickListener
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.ISpeakerSpanClickListener
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.ITitleChangeWatcher
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.IUndoRedoWatcher
import app.ui.span2.ColoredSpan as TagClickSpan
import com.evrovan.teemo.translatepen.business.shorthand.viewmodel.ShorthandDetailViewModel
import app.filequeue.hide
import app.filequeue.show
import app.util.async
import kotlinx.android.synthetic.main.fragment_fulltext.*

class FullTextFragment : Fragment() {

    // Holds the argument key for the session and the message code used by the layout-change
    // handler.
    companion object Companion {
        /**
         * onViewCreated reads the Session parcelable under this key; without it the list never
         * gets its adapter.
         */
        const val FRAGMENT_SESSION = "FRAGMENT_SESSION"
        /**
         * Sent from the RecyclerView layout-change listener with the new bottom edge in arg1.
         */
        private const val MSG_ON_LAYOUT_CHANGE = 1001
    }

    // Kept so updateWordCount and updateTitle can change the header after it is inflated; it stays
    // null until getHeaderView runs.
    private var headerView: View? = null

    // Null until setViewModel is called; while null, page building, saving and the speaker dialog
    // silently do nothing.
    private var viewModel: ShorthandDetailViewModel? = null

    // Replaced in onViewCreated by the Session from the arguments; title, wordcount, speed and
    // remoteId are read from it.
    private var session: Session = Session("")

    // Read once when the fragment is constructed and applied in initTypefaceAndSize to both Page
    // metrics and the adapter.
    private var typeface: Typeface = FontManager.getTypeface()
    private var textSize: Int = FontManager.getFontSizePx()

    // Built at construction with the application context, so public methods that call the adapter
    // work before the view exists.
    private var adapter = FullTextAdapter(AppProvider.instance.context)

    // Handed to constructPageList, so it must be set before setSentenceList to reach the built
    // spans.
    private var spanClickListener: ISpanClickListener? = null

    // Made visible when the highlight is off-screen and the list is not auto-scrolling, and hidden
    // once the highlight is reached.
    private var anchorPointListener: IAnchorPointListener? = null
    // Given to every built page so that tapping a speaker label opens the speaker dialog for that
    // sentence.
    private val speakerSpanClickListener: ISpeakerSpanClickListener = object : ISpeakerSpanClickListener {
        override fun onSpeakerSpanClick(sentenceId: Int, speakerId: Int) {
            showSpeakerPanel(sentenceId, speakerId)
        }
    }

    private var speakerNameConfirmListener: EditSpeakerDialogFragment.SpeakerNameConfirmListener? = null

    // True from the start of scrollToDest until its animation reaches the final value;
    // checkHighlightLocation and restoreSelection return early while it is set.
    private var isScrollAnimationRunning = false
    // Whether the caller of highlightOutScreenOffset will scroll by the offset it gets.
    private var scrollOnOffset = true
    private val scrollInterpolator: Interpolator = AccelerateDecelerateInterpolator()

    // Working copy of the session's speakers, replaced by setSentenceList and changed in place by
    // the speaker dialog's confirm handler.
    private val speakerList: ArrayList<Speaker> = ArrayList()
    // Told about cursor moves reported by the adapter.
    private var fullTextFragmentCallback: IFullTextFragmentCallback? = null

    // Stays -1 until a speaker edit finishes saving, then holds the size of the speaker list at
    // that moment.
    private var editedSpeakerNameSize = -1

    fun isNeedShowSpeaker(): Boolean {
        return adapter.isNeedShowSpeaker()
    }


    // Returns the end time of the sentence under time only in edit mode, only for the selected
    // sentence, and only near its end. For example, with speed 1.5, time 9900 and end 10000, 9900
    // + 150 reaches 10000, so 10000 is returned.
    fun getSelectionSpanTime(time: Long): Long? {
        if (!adapter.isCanEdit()) return null
        val selectionSpan = adapter.getSentenceSpanAt(time)
        if (selectionSpan != null) {
            if (selectionSentenceId != selectionSpan.sentenceId) {
                return null
            }
            if ((time + (100L * session.speed)) >= selectionSpan.endTime) {
                return selectionSpan.endTime
            }
        }
        return null
    }

    // With no highlight the start time falls back to -1, so only a time of -1 then counts as the
    // same.
    fun isSameHighlight(time: Long): Boolean {
        val highlight = adapter.getHighlight()
        val highlightTime = highlight?.startTime ?: -1
        return highlightTime is Long && time == highlightTime
    }

    fun canRedo(): Boolean {
        return adapter.canRedo()
    }

    fun canUndo(): Boolean {
        return adapter.canUndo()
    }

    fun handleOutTouch(x: Int, y: Int) {
        adapter.handleOutTouch(x, y)
    }

    // With no play time the list goes back to the top; otherwise the highlight is measured with
    // auto-scroll forced on. The adapter hears about the switch from the completion callback,
    // after that measurement.
    fun changeSpeakerSwitch(show: Boolean) {
        log(this, "changeSpeakerSwitch $show")
        adapter.setShowSpeaker(show)
        if (playTime == -1L) {
            rv_shorthand_fulltext.scrollToPosition(0)
        }
        checkHighlightLocation(false, true) {
            adapter.onSpeakerSwitchChanged()
        }
    }

    // Each page adds its own text with its index and the current speaker setting; a title line is
    // put in front only on request.
    fun getSharePlainText(needTitle: Boolean): String {
        val result = StringBuilder()
        adapter.getPages().forEachIndexed { index, page ->
            result.append(page.buildNoCapsuleDistinguishContent(index, adapter.isNeedShowSpeaker()))
        }
        if (needTitle) {
            result.insert(0, session.title + "\n\r")
        }
        return result.toString()
    }

    // 默认取当前是否自动滚动
    private fun checkHighlightLocation(offsetOnEdge: Boolean = autoScroll, needAutoScroll: Boolean = autoScroll, onComplete: () -> Unit = {}) {
        log(this, "checkHighlightLocation isScrollAnimationRunning:$isScrollAnimationRunning, playTime:$playTime, offsetOnEdge:$offsetOnEdge")
        // Measuring during an animation would use positions that are still moving, so the check is
        // skipped until the animation ends.
        if (isScrollAnimationRunning) return
        val time = playTime
        // -1 means highlight has never been given a time, so there is nothing to locate.
        if (time == -1L) return
        val position = adapter.findPosition(time)
        val sentenceSpan = adapter.getSentenceSpanAt(time)
        // When auto-scroll is off, off-screen rows are not jumped to, and the offset comes back as
        // an item count that only drives the anchor.
        scrollOnOffset = needAutoScroll
        highlightOutScreenOffset(position, sentenceSpan?.getClickableSpan(), offsetOnEdge) { offset ->
            log(this, "highlightOutScreen checkHighlightLocation time:$time, position:$position, offset:$offset, autoScroll:$needAutoScroll")
            // Zero means the highlight is already in place or could not be measured, so the anchor
            // is hidden.
            if (offset != 0) {
                handleScrollUseOffset(needAutoScroll, position, offset)
            } else {
                anchorPointListener?.setVisible(false)
            }
            onComplete()
        }
    }

    // With auto-scroll on, the cursor's row and index are saved before the animation so
    // scrollToDest can restore them afterwards; only a start above 0 is saved. With it off, the
    // anchor is shown so the user can jump back.
    private fun handleScrollUseOffset(autoScroll: Boolean, position: Int, offset: Int) {
        if (autoScroll) {
            val textView = getTextViewByPosition(position)
            textView?.let {
                if (Selection.getSelectionStart(textView.editableText) > 0) {
                    selection = SelectionBean(position = position, selectionIndex = Selection.getSelectionStart(textView.editableText))
                }
                log(this, "highlightOutScreen checkHighlightLocation selection:$selection")
            }
            scrollToDest(offset) {
                log(this, "highlightOutScreen set anchor gone")
                anchorPointListener?.setVisible(false)
            }
        } else {
            log(this, "highlightOutScreen set anchor visible")
            anchorPointListener?.setVisible(true)
        }
    }

    // Stable ids are set before the adapter is attached, and the header becomes adapter row 0.
    private fun initFullTextAdapter(context: Context, recyclerView: RecyclerView) {
        adapter.setHasStableIds(true)
        adapter.setHeaderView(getHeaderView(context, recyclerView))
    }

    // Moves every sentence of the old speaker on every page to the new one and hides labels that
    // would repeat within a paragraph. For example, if sentence 4 (speaker 5, paragraph continues)
    // is followed by sentence 5 (speaker 3), replacing 3 with 5 hides sentence 5's label. Labels
    // are only ever switched off here.
    private fun replaceAllSpeaker(oldSpeakerId: Int, newSpeakerId: Int) {
        val pages = adapter.getPages()
        // 处理每个page内的sentence
        for (page in pages) {
            val itemList = page.sentenceList
            for (index in itemList.indices) {
                val sentence = itemList[index]
                if (sentence.speakerId == oldSpeakerId) {
                    sentence.speakerId = newSpeakerId
                    // 向前检查相邻的一句
                    if (index > 0) {
                        val prev = itemList[index - 1]
                        if (!prev.endOfParagraph && prev.speakerId == newSpeakerId) {
                            sentence.showSpeaker = false
                        }
                    }
                    // 向后检查相邻的一句
                    if (index < itemList.size - 1) {
                        val next = itemList[index + 1]
                        if (!sentence.endOfParagraph) {
                            if (next.speakerId == newSpeakerId) {
                                next.showSpeaker = false
                            }
                        }
                    }
                }
            }
        }
    }

    // Animates from 0 to offset over animationDuration and scrolls by the change since the last
    // frame, so the total scrolled equals offset. For example, values 0, 40, 130, 300 scroll by
    // 40, 90 and 170.
    private fun scrollToDest(offset: Int, animationComplete: () -> Unit) {
        log(this, "highlightOutScreen smoothScrollBy $offset")
        val animator = ValueAnimator.ofInt(0, offset)
        animator.duration = animationDuration
        animator.interpolator = scrollInterpolator

        var alreadyScroll = 0
        animator.addUpdateListener { animation ->
            if (this@FullTextFragment.isAdded && !this@FullTextFragment.isDetached) {
                val value = animation.animatedValue as Int
                val currentScroll = value - alreadyScroll
                rv_shorthand_fulltext.scrollBy(0, currentScroll)
                alreadyScroll += currentScroll

                // The final frame carries the end value, which is when the flag is cleared, the
                // completion runs and any saved cursor is put back.
                if (animation.animatedValue as Int == offset) {
                    log(this, "highlightOutScreen scrollBy: $currentScroll , alreadyScroll:$alreadyScroll, value:${animation.animatedValue as Int}")
                    isScrollAnimationRunning = false
                    animationComplete()
                    selection?.let { restoreSelection(it.position, it.selectionIndex) }
                }
            }
        }
        // Set before start so that checks arriving during the animation return early.
        isScrollAnimationRunning = true
        animator.start()
    }

    // Reports, through callback, how far the highlighted span lies from where it should be; top
    // chooses how SpanScrollCalculator aligns the span.
    private fun highlightOutScreenOffset(position: Int, span: ClickableSpan?, top: Boolean, callback: (offset: Int) -> Unit) {
        log(this, "highlightOutScreenOffset highlight position:$position, span:$span")
        // No span, a negative position or an empty adapter gives 0, so callers treat the highlight
        // as in place.
        if (span == null || position < 0 || adapter.isEmpty()) {
            callback(0)
            return
        }

        val manager = rv_shorthand_fulltext.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        log(this, "highlightOutScreenOffset firstVisibleItemPosition:$firstVisibleItemPosition , lastVisibleItemPosition:$lastVisibleItemPosition, autoScroll:$autoScroll")

        // When the caller will not scroll, an off-screen highlight yields an item count rather
        // than a pixel distance. For example, position 12 with last visible 9 gives 3. When it
        // will, the list first jumps so the row has a view holder to measure.
        if (position > lastVisibleItemPosition || position < firstVisibleItemPosition) {
            if (scrollOnOffset) {
                log(this, "highlightOutScreenOffset scrollToPosition:$position")
                rv_shorthand_fulltext.scrollToPosition(position)
            } else {
                val scrollOffset = if (position > lastVisibleItemPosition) {
                    position - lastVisibleItemPosition
                } else {
                    firstVisibleItemPosition - position
                }
                callback(scrollOffset)
                return
            }
        }
        // Posted so that measuring happens after the pending layout; a row just jumped to by
        // scrollToPosition has no view holder until then.
        rv_shorthand_fulltext.post {
            val listRect = getRecyclerViewRect()
            val textView = getTextViewByPosition(position)
            log(this, "highlightOutScreenOffset textView:$textView")
            // A row without a TextView holder also gives 0.
            textView?.let { callback(SpanScrollCalculator.calcSpanScrollOffset(it, span, listRect, top)) } ?: callback(0)
        }
    }

    // Only affects pages built after this call, because the listener is passed into
    // constructPageList.
    fun setSpanClickListener(listener: ISpanClickListener?) {
        this.spanClickListener = listener
    }

    fun setTitleChangeWatcher(watcher: ITitleChangeWatcher?) {
        this.titleChangeWatcher = watcher
    }

    fun setUndoRedoWatcher(watcher: IUndoRedoWatcher?) {
        adapter.setUndoRedoWatcher(watcher)
    }

    fun setAnchorPointListener(listener: IAnchorPointListener?) {
        anchorPointListener = listener
    }

    fun setFullTextFragmentCallback(listener: IFullTextFragmentCallback?) {
        fullTextFragmentCallback = listener
    }

    fun setSpeakerNameConfirmListener(listener: EditSpeakerDialogFragment.SpeakerNameConfirmListener) {
        speakerNameConfirmListener = listener
    }

    @WorkerThread
    fun saveData(callback: () -> Unit) {
        // Empty content skips the save and also never calls callback, so callers waiting on it are
        // never resumed.
        if (isContentEmpty()) {
            return
        }
        // The word count returned by the save is written to the session before callback, so the
        // header can show it afterwards.
        viewModel?.savePageList(adapter.getPages()) { wordCount ->
            // 更新字数，正文长度
            session.wordcount = wordCount
            callback()
        }
        // The download is requested right after savePageList is called, without waiting for its
        // callback.
        viewModel?.download()
    }

    // Inflates the header and fills it from session, so it has to run after onViewCreated has set
    // session. Title taps open the title editor, and taps on the local label open the storage
    // guide.
    private fun getHeaderView(context: Context, recyclerView: RecyclerView): View {
        val headerView = LayoutInflater.from(context).inflate(R.layout.layout_fulltext_top, recyclerView, false)
        this.headerView = headerView
        val title = headerView.findViewById<EndWithIconTextView>(R.id.tv_shorthand_title)!!
        title.typeface = typeface
        title.text = session.title
        title.paint.apply {     // 加粗
            isFakeBoldText = true
        }
        title.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            editTitle()
        }))

        // remoteId is formatted as a timestamp for the date line.
        headerView.findViewById<TextView>(R.id.tv_fulltext_date)!!.text = TimeFormatter.formatTimestamp(session.remoteId)

        // The storage-guide click is attached only when an activity is present.
        activity?.let { parentActivity ->
            headerView.findViewById<TextView>(R.id.tv_fulltext_local)!!.setOnClickListener(
                    ThrottledClickListener(View.OnClickListener {
                        showLocalStorageGuide(parentActivity)
                    })
            )
        }

        updateWordCount()

        return headerView
    }

    fun showLocalStorageGuide(activity: Activity) {
        LocalStorageGuideDialog(activity).show()
    }

    @MainThread
    private fun updateWordCount() {
        // A word count of 0 or less hides the label instead of showing a zero.
        val wordCountTextView = headerView?.findViewById<TextView>(R.id.tv_fulltext_word_count)
        wordCountTextView?.let {
            if (session.wordcount > 0) {
                it.text = it.context.getString(R.string.shorthand_text_num, session.wordcount)
                it.show()
            } else {
                it.hide()
            }
        }
    }

    // Page building is done by the view model. The result is posted to the main-looper handler so
    // adapter.setData runs on the main thread whatever thread delivers it.
    fun setSentenceList(sentenceList: List<Sentence>, speakerList: List<Speaker>, isSpeaker: Boolean) {
        log(this, "setSentenceList sentenceList:${sentenceList.size}")
        this.speakerList.clear()
        this.speakerList.addAll(speakerList)

        viewModel?.constructPageList(sentenceList, this.speakerList, spanClickListener, speakerSpanClickListener) {
            handler.post {
                adapter.setData(it, isSpeaker)
            }
        }
    }

    // A start of 0 or less falls back to the saved selection index, and if that is still 0 or less
    // nothing is restored, so a cursor at index 0 is never put back.
    private fun restoreSelection(position: Int, selectionStart: Int) {
        log(this, "restoreSelection position:$position, selectionStart:$selectionStart , isScrollAnimationRunning:$isScrollAnimationRunning")
        if (isScrollAnimationRunning) return
        var start = selectionStart
        if (start <= 0) {
            start = selection?.selectionIndex ?: -1
        }
        if (start <= 0) {
            return
        }
        selection = SelectionBean(position, start)
        log(this, "restoreSelection selection:$selection")
        // Posted so the row is laid out before its text view is looked up.
        rv_shorthand_fulltext.post {
            setSelection(position, start)
        }
    }

    // Finds the tag span under the saved index, measures it with off-screen rows jumped to, places
    // the cursor, then scrolls the remaining offset. With no span at that index nothing happens.
    private fun setSelection(position: Int, selectionIndex: Int) {
        val textView = getTextViewByPosition(position)
        textView?.let {
            log(this, "restoreSelection getTextViewByPosition textview:$it")
            val spans = it.editableText.getSpans(selectionIndex, selectionIndex, TagClickSpan::class.java)
            spans.firstOrNull()?.let { span ->
                log(this, "restoreSelection getSpans it:$span")
                // Forced on so that an off-screen row is scrolled to and measured in pixels
                // instead of returning an item count.
                scrollOnOffset = true
                highlightOutScreenOffset(position, span, false) { offset ->
                    Selection.setSelection(textView.editableText, selectionIndex)
                    if (offset != 0) {
                        scrollToDest(offset) {}
                    }
                }
            }
        }
    }

    // 检查下键盘光标位置
    internal inner class CheckCursorLocationWhenShowKeyboardRunnable(val editText: EditText, val changeEditStatus: Boolean) : Runnable {
        override fun run() {
            val selectStart = Selection.getSelectionStart(editText.editableText)
            // A negative start means the text has no cursor, so there is nothing to bring into
            // view.
            if (selectStart < 0) return
            editText.editableText.getSpans(selectStart, selectStart, Selection.SELECTION_START::class.java).firstOrNull()?.let { ss ->
                val offset = SpanScrollCalculator.calcSpanScrollOffset(editText, ss, getRecyclerViewRect(), true)
                log(this, "showKeyboardRunnable selectionStart:$selectStart, offset:$offset")
                if (offset != 0) {
                    scrollToDest(offset) {
                        checkHighlightLocation(needAutoScroll = false)
                    }
                }
                // Cleared only when a marker span was found, so an unsuccessful check stays queued
                // for the next layout change.
                checkCursorRunnable = null
            }
        }
    }

    // Length in milliseconds of every scroll animation from scrollToDest.
    private val animationDuration: Long = 600
    private var titleChangeWatcher: ITitleChangeWatcher? = null

    // Starts true, is cleared when the user drags the list, and is set again by resetAutoScroll
    // and scrollToHighlight or by entering edit mode.
    private var autoScroll = true
    private val adapterListener: FullTextAdapter.Listener = object : FullTextAdapter.Listener {
        override fun onSelectionSentenceChanged(sentenceId: Int) {
            selectionSentenceId = sentenceId
        }

        override fun onTextChanged() {
            // Each change restarts the timer, so the autosave runs 5000 ms after the last edit
            // rather than once per keystroke.
            handler.removeCallbacks(autoSaveRunnable)
            handler.postDelayed(autoSaveRunnable, 5000)
        }

        override fun onCursorChanged(startTime: Long, index: Int) {
            // The cursor's sentence time and index are stored so the next entry into edit mode
            // puts the cursor back there.
            showKeyboardRunnable.startTime = startTime
            showKeyboardRunnable.index = index
            fullTextFragmentCallback?.onCursorChanged()
        }

        override fun onEditTextClick(editText: EditText) {
            log(this, "keyBoardShown $keyBoardShown")
            // Only a tap that is about to bring the keyboard up queues a cursor check; the
            // resulting layout change runs it.
            if (!keyBoardShown) {
                // 正常的点击弹出键盘
                checkCursorRunnable = CheckCursorLocationWhenShowKeyboardRunnable(editText, false)
            }
        }

    }

    // Posted on the main handler but moves the save off the main thread, matching saveData's
    // worker-thread annotation.
    private val autoSaveRunnable = Runnable {
        async {
            saveData {}
        }
    }

    // Runs on the main looper; it debounces layout-change messages and carries posted UI work from
    // save callbacks and delayed runnables.
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_ON_LAYOUT_CHANGE -> {
                    val bottom = msg.arg1
                    log(this, "handleMessage MSG_ON_LAYOUT_CHANGE bottom:$bottom, oldBottom:$oldBottomOfRecyclerView, autoScroll:$autoScroll")
                    // Acts only when the list's bottom edge really moved, as when the keyboard
                    // opens or closes, not on every relayout.
                    if (bottom != oldBottomOfRecyclerView) {
                        oldBottomOfRecyclerView = bottom
                        // With auto-scroll on, the highlight is re-measured first, and a queued
                        // cursor check runs only if it came from entering edit mode; otherwise it
                        // is dropped.
                        if (autoScroll) {
                            checkHighlightLocation()
                            if (checkCursorRunnable?.changeEditStatus == true) {         //切换状态的时候高亮
                                checkCursorRunnable!!.run()
                            } else {
                                checkCursorRunnable = null
                            }
                        }else {
                            checkCursorRunnable?.run()
                        }
                    }
                }
            }
        }
    }

    // A drag turns auto-scroll off. When the list settles with auto-scroll still off, the
    // defaulted check runs with both flags false, so an off-screen highlight only shows the
    // anchor.
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            log(this, "onScrollStateChanged highlightOutScreen newState:$newState , mAutoScroll:$autoScroll")
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && autoScroll) {
                autoScroll = false
                log(this, "set AutoScroll false")
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !autoScroll) {
                checkHighlightLocation()
            }
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

    private var checkCursorRunnable: CheckCursorLocationWhenShowKeyboardRunnable? = null
    // Item animations and nested scrolling are turned off, and layout changes are funnelled into
    // one delayed handler message.
    private fun initRecyclerView(recyclerView: RecyclerView, context: Context) {
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
        }
        recyclerView.itemAnimator = null
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addOnScrollListener(onScrollListener)
        recyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            log(this, "initRecyclerView onLayoutChange mAutoScroll:$autoScroll, bottom:$bottom, oldBottom:$oldBottom")
            // The first change seeds the baseline from the old bottom, so the handler's comparison
            // has a value to check against.
            if (oldBottomOfRecyclerView == 0) {
                oldBottomOfRecyclerView = oldBottom
            }
            // Any pending message is dropped first, so a burst of layout changes is handled once,
            // 200 ms after the last one.
            handler.removeMessages(MSG_ON_LAYOUT_CHANGE)
            val message = Message()
            message.what = MSG_ON_LAYOUT_CHANGE
            message.arg1 = bottom
            handler.sendMessageDelayed(message, 200)
        }
    }

    private var keyBoardShown = false
    private var oldBottomOfRecyclerView = 0

    // Holds the target for placing the cursor on entering edit mode: startTime -1 means use
    // playTime, and index -1 means put the cursor at the start of the highlighted sentence.
    // editable false leaves the cursor alone.
    open abstract class ShowKeyBoardRunnable : Runnable {
        var editable = true
        var startTime = -1L
        var index = -1

        fun isStartTimeUnset(): Boolean {
            return startTime == -1L
        }

        fun reset() {
            startTime = -1L
            index = -1
        }
    }

    // Scheduled 300 ms after switching into edit mode. It focuses the edit text for the target
    // time and places the cursor, queueing a cursor check when an explicit index is used, then
    // shows the keyboard. If no edit text is found, nothing runs and the stored target is kept.
    private val showKeyboardRunnable: ShowKeyBoardRunnable = object : ShowKeyBoardRunnable() {
        override fun run() {
            val time = if (isStartTimeUnset()) playTime else startTime
            log(this, "showKeyboardRunnable")
            val editText = findEditTextByTime(time)
            editText?.let {
                it.requestFocus()
                if (editable) {
                    if (index == -1) {  //设置当前position的光标位置
                        adapter.getSentenceSpanAt(playTime)?.let { sentenceSpan ->
                            log(this, "showKeyboardRunnable span:${sentenceSpan.content}, start:${sentenceSpan.startTime}")
                            selectionSentenceId = sentenceSpan.sentenceId
                            var start = editText.editableText.getSpanStart(sentenceSpan.getClickableSpan())
                            // A span that is not in this text gives -1, which is clamped to the
                            // start of the text.
                            if (start == -1) {
                                start = 0
                            }
                            editText.setSelection(start)
                            adapter.setCursor(editText, start)
                        }
                    } else {
                        editText.setSelection(index)
                        adapter.setCursor(editText, index)
                        checkCursorRunnable = CheckCursorLocationWhenShowKeyboardRunnable(editText, true)
                    }
                }
                // Cleared after use so a later entry into edit mode falls back to playTime unless
                // the adapter reports a new cursor.
                reset()
                val context = AppProvider.instance.context
                log(this, "showKeyboardRunnable showSoftInput")
                ActivityHelper.showKeyboard(editText, context, true)
            }

        }
    }

    fun setViewModel(viewModel: ShorthandDetailViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_fulltext, container, false)
    }

    // Drops every pending handler task, including an autosave still waiting on its 5000 ms timer.
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Records whether the keyboard was up so onResume knows whether to put the cursor back.
        if (adapter.isCanEdit()) {
            keyBoardActive = ActivityHelper.hideKeyboard(activity)
            log(this, "softkeyboard isActive:$keyBoardActive")
        }
    }

    private var selection: SelectionBean? = null
    private var keyBoardActive = false
    override fun onResume() {
        super.onResume()
        // The 300 ms delay gives the list time to lay out after resuming before the saved cursor
        // is restored.
        if (keyBoardActive && adapter.isCanEdit()) {
            selection?.let {
                rv_shorthand_fulltext.postDelayed({
                    restoreSelection(it.position, it.selectionIndex)
                }, 300)
            }
        }

    }

    // The list is configured only when the arguments carry a session and an activity is present;
    // otherwise it has no adapter at all.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sessionIn = arguments?.getParcelable<Session>(FRAGMENT_SESSION)
        if (sessionIn != null) {
            session = sessionIn

            log(this, "fragment session=${session}")

            activity?.let { parentActivity ->
                initRecyclerView(rv_shorthand_fulltext, parentActivity)

                initFullTextAdapter(parentActivity.applicationContext, rv_shorthand_fulltext)

                rv_shorthand_fulltext.adapter = adapter
                initTypefaceAndSize()
                adapter.setListener(adapterListener)
            }
        }
    }



    // Adapter position of a row and a character index within that row's text.
    data class SelectionBean(val position: Int, val selectionIndex: Int)


    fun setKeyBoardShown(keyBoardShown: Boolean) {
        log(this, "setKeyBoardShown $keyBoardShown")
        this.keyBoardShown = keyBoardShown
        adapter.setKeyBoardShown(keyBoardShown)
    }

    // -1 until highlight gives a playback time; the scrolling code treats it as nothing to show.
    private var playTime = -1L
    // Updated by the adapter and by showKeyboardRunnable; getSelectionSpanTime answers only for
    // this sentence.
    private var selectionSentenceId = 0

    fun switchEditStatus(isEdit: Boolean, isSetSelection: Boolean) {
        // Asking for the mode already in effect does nothing, so the keyboard is not shown twice.
        if (adapter.isCanEdit() == isEdit) {
            return
        }
        resetAutoScroll()
        adapter.setCanEdit(isEdit)
        if (isEdit) {
            showKeyboardRunnable.editable = isSetSelection
            // With neither a play time nor a stored cursor time, the cursor goes to the first
            // page, so the list starts at the top.
            if (playTime == -1L && showKeyboardRunnable.isStartTimeUnset()) {
                rv_shorthand_fulltext.scrollToPosition(0)
            }
            handler.postDelayed(showKeyboardRunnable, 300)
        } else {
            // Leaving edit mode cancels a keyboard show and a cursor check that have not run yet,
            // so neither can reopen the keyboard.
            handler.removeCallbacks(showKeyboardRunnable)
            checkCursorRunnable = null
            activity?.let {
                ActivityHelper.closeKeyboard(it, true)
            }
        }
    }

    fun highlight(time: Long) {
        log(this, "highlight $time")
        // The time is stored even when no check runs, so later checks and keyboard placement use
        // it.
        playTime = time
        if (adapter.isSameHighlight(time)) {
            checkHighlightLocation()
        }
    }

    // The row at the found position is assumed to be an EditText, and the cast fails otherwise.
    private fun findEditTextByTime(time: Long): EditText? {
        val position = adapter.findPosition(time)
        log(this, "showKeyboardRunnable playTime:$time , position:$position")
        // A negative position falls back to the first page, the row after the header.
        val holder = rv_shorthand_fulltext.findViewHolderForAdapterPosition(if (position < 0) 1 else position)
        if (holder != null) {
            return holder.itemView as EditText
        }
        return null
    }

    fun resetAutoScroll() {
        log(this, "resetAutoScroll autoScroll = true")
        autoScroll = true
    }

    fun scrollToHighlight() {
        log(this, "scrollToHighlight autoScroll = true")
        autoScroll = true
        checkHighlightLocation()
    }

    fun scrollToListBottom() {
        // The last adapter row, counting the header at row 0.
        rv_shorthand_fulltext.scrollToPosition(adapter.itemCount - 1)
    }

    private fun getTextViewByPosition(position: Int): TextView? {
        val holder = rv_shorthand_fulltext.findViewHolderForAdapterPosition(position)
        log(this, "getTextViewByPosition position:$position, holder:$holder")
        if (holder != null) {
            val itemView = holder.itemView
            if (itemView != null && itemView is TextView) {
                return itemView
            }
        }
        return null
    }

    @MainThread
    fun redo() {
        adapter.redo()
    }

    @MainThread
    fun undo() {
        adapter.undo()
    }

    fun clearHighlight() {
        adapter.clearHighlight()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Any change that leaves the page not visible to the user tells the adapter.
        if (!getUserVisibleHint()) {
            adapter.onInvisible()
        }
    }

    @MainThread
    fun updateWordCount(wordCount: Int) {
        session.wordcount = wordCount
        updateWordCount()
        // Row 0 is the header, so it is rebound to show the new count.
        adapter.notifyItemChanged(0)
    }

    private fun updateTitle() {
        headerView?.findViewById<EndWithIconTextView>(R.id.tv_shorthand_title)?.let {
            it.text = session.title
        }
    }

    // Cancels any pending autosave first. Edit mode is turned off only after a save that actually
    // ran, since saveData skips callback on empty content; onSaved runs after that.
    fun save(onSaved: () -> Unit = {}) {
        handler.removeCallbacks(autoSaveRunnable)
        async {
            saveData {
                // saveData's callback comes from the async worker, so header and adapter updates
                // are posted to the main handler.
                handler.post {
                    updateWordCount()
                    adapter.notifyItemChanged(0)
                    adapter.setCanEdit(false)
                    onSaved()
                }
            }
        }
    }

    fun editTitle() {
        activity?.let {
            // The dialog gets the current title and address, and its result is applied on the main
            // thread; a null address is stored as an empty string.
            EditTitleHandler().showEditTitleDialog(it, session.remoteId, session.title, session.address, object : OnTitleEditListener {
                override
                fun onResult(remote_id: Long, title: String, address: String?) {
                    ThreadUtils.runOnMainThread(Runnable {
                        session.title = title
                        session.address = address ?: ""
                        titleChangeWatcher?.onTitleChanged(title)
                        updateTitle()
                    })
                }

                override fun onCancel() {

                }
            })
        }
    }

    fun getSelectionSentenceId(): Int {
        return selectionSentenceId
    }

    // Screen coordinates, so SpanScrollCalculator can compare them with the on-screen position of
    // a span.
    private fun getRecyclerViewRect(): Rect {
        val location = IntArray(2)
        rv_shorthand_fulltext.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + rv_shorthand_fulltext.width, location[1] + rv_shorthand_fulltext.height)
    }

    fun getEditedSpeakerNameSize(): Int {
        return editedSpeakerNameSize
    }

    private fun initTypefaceAndSize() {
        // Page metrics and the adapter get the same typeface and size so text measurement matches
        // what is drawn.
        Page.initPaintMetrics(typeface, textSize)
        adapter.setTypeface(typeface, textSize)
    }

    fun isCanEdit(): Boolean {
        return adapter.isCanEdit()
    }

    fun isContentEmpty(): Boolean {
        return adapter.isContentEmpty()
    }

    @MainThread
    private fun removeFromSpeakerListByName(speakerList: ArrayList<Speaker>, speakerName: String) {
        val removeIterator = speakerList.iterator()
        while (removeIterator.hasNext()) {
            val next = removeIterator.next()
            if (next.name == speakerName) {
                removeIterator.remove()
                break
            }
        }
    }

    // Finds the current speaker's name, keeping the last match if ids repeat, and wires the
    // confirm handler. The dialog is shown only from the view model's sentence count callback, so
    // with no view model it never opens.
    private fun showSpeakerPanel(sentenceId: Int, speakerId: Int) {
        var currentName = ""
        speakerList.forEach {
            if (it.id == speakerId) {
                currentName = it.name
            }
        }

        log(this, "editSpeaker - showSpeakerPanel sentenceId:$sentenceId, speakerId:$speakerId, currentName:$currentName")

        val editSpeakerDialogFragment = EditSpeakerDialogFragment.newInstance()
        editSpeakerDialogFragment.setSpeakerNameConfirmListener(object : EditSpeakerDialogFragment.SpeakerNameConfirmListener {
            override fun onSpeakerNameConfirmed(speaker: Speaker, replaceAll: Boolean) {
                log(this, "editSpeaker - onConfirm speaker:$speaker, replaceAll:$replaceAll")
                if (speaker.name == currentName) {     //没改变
                    return
                }
                // A new name is added to the list only if no speaker has it yet; sentences are
                // then moved to the id the dialog returned.
                val findSpeaker = speakerList.firstOrNull { it.name == speaker.name }
                if (findSpeaker == null) {
                    speakerList.add(speaker)
                }

                if (replaceAll) {
                    replaceAllSpeaker(speakerId, speaker.id)
                } else {
                    replaceCurrentSpeaker(sentenceId, speakerId, speaker.id)
                }

                // After replacing everything, the old name leaves the list; after a partial
                // replace, it leaves only if no sentence on any page still uses the old id.
                if (replaceAll) {
                    removeFromSpeakerListByName(speakerList, currentName)
                } else {
                    var currentSpeakerCount = 0
                    adapter.getPages().forEach { page -> currentSpeakerCount += page.sentenceList.count { it.speakerId == speakerId } }
                    if (currentSpeakerCount == 0) {
                        removeFromSpeakerListByName(speakerList, currentName)
                    }
                }

                log(this, "editSpeaker - updateRecordSpeakerList mSpeakerList:$speakerList")

                // Once the speaker list is stored, every page gets it and the pages are saved. The
                // adapter is then refreshed on the main thread.
                viewModel?.updateRecordSpeakerList(speakerList) {
                    for (page in adapter.getPages()) {
                        page.setSpeakerList(speakerList)
                    }
                    saveData {
                        editedSpeakerNameSize = speakerList.size
                        handler.post {
                            adapter.refreshSpeakerList()
                            adapter.refresh()
                        }
                    }
                }
            }
        })
        viewModel?.getSentenceCountBySessionIdAndTag(speakerId) { currentSpeakerCount ->
            log(this, "editSpeaker - show currentSpeakerCount:$currentSpeakerCount, speakerList:$speakerList, edit:${adapter.isCanEdit()}")
            EditSpeakerDialogFragment.putSpeakerArguments(editSpeakerDialogFragment, currentName, currentSpeakerCount, speakerList, adapter.isCanEdit())
            editSpeakerDialogFragment.show(fragmentManager, "shorthand.fulltext.EditSpeakerDialogFragment")
            // Reports that the speaker dialog page was shown.
            PingbackManager.instance.reportPageShow("19")
        }
    }

    // 从当前句开始，把连续属于旧说话人的句子改为新说话人
    private fun replaceCurrentSpeaker(sentenceId: Int, speakerId: Int, newSpeakerId: Int) {
        // No page for the sentence, or no such sentence in it, leaves everything unchanged.
        val page = adapter.getPage(sentenceId)
        val currentSentences = page?.sentenceList
        if (currentSentences == null) {       //没找到
            return
        }

        val foundItem = currentSentences.firstOrNull { it.sentenceId == sentenceId }
        if (foundItem != null) {
            val currentIndex = currentSentences.indexOf(foundItem)
            // The first changed sentence hides its label when the sentence before it, in the same
            // paragraph, already has the new speaker.
            if (currentIndex > 0) {
                val prevSentence = currentSentences[currentIndex - 1]
                if (!prevSentence.endOfParagraph) {
                    if (prevSentence.speakerId == newSpeakerId) {
                        foundItem.showSpeaker = false
                    }
                }
            }
            // The run stops at the end of a paragraph or at the first sentence of another speaker.
            // For example, with a(3), b(3, paragraph end), c(3), replacing 3 with 7 from a changes
            // a and b and leaves c.
            for (i in currentIndex until currentSentences.size) {
                val currentSentence = currentSentences[i]
                if (currentSentence.speakerId == speakerId) {
                    currentSentence.speakerId = newSpeakerId
                    if (currentSentence.endOfParagraph) {
                        break
                    }
                } else {
                    // The sentence that ends the run hides its label if it already belongs to the
                    // new speaker and continues the same paragraph.
                    if (i > 0) {
                        val prevSentence = currentSentences[i - 1]
                        if (!prevSentence.endOfParagraph) {
                            if (currentSentence.speakerId == newSpeakerId) {
                                currentSentence.showSpeaker = false
                            }
                        }
                    }
                    break
                }
            }

        }
    }
}
