/*
 * Edits the list of labels attached to one outline and hands the edited list back to the caller as
 * an activity result. initData fills originLabels from the start intent and fills the working list
 * labels from saved state or from originLabels. initView binds the LabelEditView, the finish
 * button and two RecyclerViews, and onDidCreate then connects SearchTagViewModel LiveData to the
 * search list and the history tags. Every add path goes through createNewLabelIfPossible and then
 * syncLabelChange, which compares labels with originLabels. Both the finish button and the save
 * choice in the exit dialog need a connected network before finishWithResult returns the labels
 * and outlineId.
 */
package com.evrovan.teemo.translatepen.business.tag

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import g.k.c.a.time.SoftInputUtil.ActivityHelper
import app.provider.NetworkUtils
import app.ui.listener.ThrottledClickListener
import app.ui.toast.TextToast
import app.search.fts.FtsManager
import app.tagged.state.MessageListener
import app.tagged.state.TaggedFlag
import app.filequeue.dpToPx
import com.evrovan.base.common.ui.UiHelper.setStatusBarStyle
import app.util.TimeUtil2
import app.util.ToastUtils
import app.interaction.UserInteractionTracker
import app.ui.loading.MessageDialog
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evrovan.base.view.ScrollviewSupportMaxHeight
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.Label
import com.evrovan.teemo.translatepen.bean.LabelType
import com.evrovan.teemo.translatepen.business.tag.ui.HistoryTagAdapter
import com.evrovan.teemo.translatepen.business.tag.ui.LabelEditView
import com.evrovan.teemo.translatepen.business.tag.ui.LabelRecyclerViewDivider
import com.evrovan.teemo.translatepen.business.tag.ui.TagHighlightAdapter
import java.util.ArrayList

class LabelEditActivity : BaseActivity() {
    /**
     * Read from "start_intent_key_id", -1 when absent, and sent back unchanged under
     * "result_intent_key_id".
     */
    private var outlineId = -1
    /**
     * Upper bound on labels.size; the intent's "max_labels_count" replaces the default of 10.
     */
    private var maxLabelsCount = 10
    /**
     * 大纲对应的标签
     */
    private val originLabels = ArrayList<Label>()

    /**
     * Working copy the user edits; it is what onSaveInstanceState stores and finishWithResult
     * returns.
     */
    private val labels = ArrayList<Label>()

    private lateinit var historyView: RecyclerView

    private lateinit var searchView: RecyclerView

    private lateinit var historyTagContainer: View

    /**
     * True when the names in labels differ from those in originLabels; it enables the finish
     * button and makes back open the exit dialog.
     */
    private var isLabelChanged: Boolean = false

    private lateinit var finishButton: View

    private lateinit var labelEditor: LabelEditView

    private lateinit var searchResultAdapter: TagHighlightAdapter

    private lateinit var searchTagViewModel: SearchTagViewModel
    private lateinit var contentScrollView: ScrollviewSupportMaxHeight
    /**
     * Nullable because it is only built when recentRecordLabelsLiveData emits, and a new adapter
     * replaces it on each emission.
     */
    private var historyAdapter: HistoryTagAdapter? = null

    /**
     * 点击区域以外
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // super returns false when no view consumed the event, so an unhandled ACTION_UP counts as
        // a tap on blank space; returning true marks every event as consumed.
        if (!super.dispatchTouchEvent(ev) && ev != null && ev.action == MotionEvent.ACTION_UP) {
            onBlankClicked()
        }
        return true
    }

    override fun onBackPressed() {
        // With unsaved changes the user must choose save or discard in the dialog.
        if (isLabelChanged) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation.
        FtsManager.getInstance().init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            // Only the working list is saved; initData re-reads originLabels from the intent and
            // recomputes isLabelChanged from both.
            putParcelableArrayList(KEY_LABELS, labels)
        }
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)

        setContentView(R.layout.activity_tag_edit)

        setStatusBarStyle(this, Color.WHITE, "light")

        // initData must come first, since initView seeds labelEditor with labels and sets the
        // finish button's enabled state from isLabelChanged.
        initData(savedInstanceState)
        initView()

        searchTagViewModel = ViewModelProviders.of(this).get(SearchTagViewModel::class.java).apply {
            // The observers are attached after this call; LiveData delivers its latest value when
            // an observer becomes active, so a value set earlier still arrives.
            getRecentRecordLabels()
            searchResultLiveData.observe(this@LabelEditActivity, Observer {
                searchResultAdapter.setData(it, labelEditor.leftStringInEditText)
            })
            searchResultEmptyLiveData.observe(this@LabelEditActivity, Observer {
                // A null emission is treated as an empty result.
                val isEmpty = it ?: true
                searchView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                // History shows only when the search is empty and recent labels exist, so this
                // observer never shows both lists at once.
                historyTagContainer.visibility = if (isEmpty && !recentRecordLabelsLiveData.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            })
            recentRecordLabelsLiveData.observe(this@LabelEditActivity, Observer {
                val recentRecordLabel = it
                val flags = ArrayList<TaggedFlag>()
                recentRecordLabel?.let {
                    if (it.isNotEmpty()) {
                        it.forEach {
                            // Each flag records whether the name was already in labels at emission
                            // time.
                            flags.add(TaggedFlag(it, isAdded(it)))
                        }
                    }
                }
                // Mirrors the rule above from the history side; only an explicit false (non-empty
                // search) hides it, so a search with no value yet still lets history show.
                historyTagContainer.visibility = if (searchTagViewModel.searchResultEmptyLiveData.value == false || recentRecordLabel == null || recentRecordLabel.isEmpty()) View.GONE else View.VISIBLE
                historyAdapter = HistoryTagAdapter(this@LabelEditActivity, flags, onHistoryTagClickListener)
                historyView.run {
                    adapter = historyAdapter
                }
                // Sends the current names, the same data syncLabelChange sends after each change.
                historyAdapter?.setData(labels.map { it.name })
            })
        }

    }

    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    override fun initView() {
        labelEditor = findViewById<LabelEditView>(R.id.label_editor)!!.apply {
            // Seeds the editor with the working list from initData.
            addLabels(labels)
            setOnLabelChangedListener(onLabelChangedListener)
            setOnInputChangedListener(object : LabelEditView.OnInputChangedListener {
                override fun onInputChanged(text: String) {
                    // Every input change starts a new search with the full current text.
                    searchTagViewModel.search(text)
                }
            })
        }

        findViewById<TextView>(R.id.header_tv_title)?.setText(R.string.tag_edit_title)

        findViewById<View>(R.id.iv_header_left)?.run {
            setOnClickListener(ThrottledClickListener(View.OnClickListener {
                // Same rule as onBackPressed for the header back icon.
                if (isLabelChanged) {
                    showExitDialog()
                } else {
                    finish()
                    ActivityHelper.hideSoftInput(labelEditor, this@LabelEditActivity)
                }
            }))
        }

        val finishView = findViewById<TextView>(R.id.header_tv_spacemanager)!!.apply {
            setVisibility(View.VISIBLE)
            // Disabled until the first change; syncLabelChange toggles it afterwards.
            setEnabled(isLabelChanged)
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_orange_text_color))
            setText(getString(R.string.finish))
            setOnClickListener(ThrottledClickListener(View.OnClickListener {
                if (!it.isEnabled) return@OnClickListener
                // 如果没有网络连接
                if (!NetworkUtils.hasConnectedNetwork(applicationContext)) {
                    TextToast.show(getString(R.string.tag_edit_fail))
                    return@OnClickListener
                }
                // Leftover typed text is committed silently first; if it is empty, over the limit
                // or a duplicate, the result is returned without it and no toast appears.
                addLeftTextAsLabel(false)
                finishWithResult()
            }))
        }
        finishButton = finishView

        historyTagContainer = findViewById<View>(R.id.layout_saved_tag)!!

        // Row direction with wrapping lets history tags flow left to right onto new lines.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.setFlexDirection(FlexDirection.ROW)
        layoutManager.setFlexWrap(FlexWrap.WRAP)
        layoutManager.setJustifyContent(JustifyContent.FLEX_START)

        historyView = findViewById<RecyclerView>(R.id.exist_tags)!!.apply {
            this.layoutManager = layoutManager
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Starting a drag on the history list counts as a blank tap, committing
                    // leftover text and hiding the keyboard.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        onBlankClicked()
                    }
                }
            })
        }

        searchView = findViewById<RecyclerView>(R.id.search_recycler_view)!!.apply {
            val searchLayoutManager = LinearLayoutManager(this@LabelEditActivity)
            searchResultAdapter = TagHighlightAdapter(this@LabelEditActivity).apply {
                setItemClickedListener(onSearchResultItemClickedListener)
            }
            this.layoutManager = searchLayoutManager
            adapter = searchResultAdapter
            this.addItemDecoration(LabelRecyclerViewDivider(this@LabelEditActivity, LinearLayoutManager.VERTICAL, 1f.dpToPx(), ResourcesCompat.getColor(resources, R.color._cfd1dd, null)))
        }
        contentScrollView = findViewById<ScrollviewSupportMaxHeight>(R.id.editor_container)!!.apply {
            // Caps the editor area at the height of three lines of labels; taller content scrolls.
            setMaxHeight(labelEditor.computeHeightForLines(3).toInt())
        }
        // Posted so the scroll runs after layout, when the content height is known, showing the
        // last line.
        contentScrollView.post {
            contentScrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * 完成按钮的处理
     */
    private fun finishWithResult() {
        TextToast.show(getString(R.string.tag_edit_success))
        val intent = Intent().apply {
            // Carries the whole working list, including any labels restored from saved state.
            putParcelableArrayListExtra("result_intent_key_label_list", labels)
            putExtra("result_intent_key_id", outlineId)
        }
        setResult(RESULT_OK, intent)
        finish()
        ActivityHelper.hideSoftInput(labelEditor, this)
    }

    private fun isLabelCountLimited(): Boolean {
        // Uses >=, so with a cap of 10 and 10 labels the next add is refused.
        return labels.size >= maxLabelsCount
    }

    /**
     * 点击ROOT或滚动历史标签列表试试，自动添加剩余文本为新的标签
     */
    private fun onBlankClicked() {
        // Toasts are on here, so tapping blank space with duplicate text shows the duplicate
        // message, while empty text shows nothing.
        addLeftTextAsLabel(true)
        ActivityHelper.hideSoftInput(labelEditor, this)
    }

    private fun showExitDialog() {
        MessageDialog.Builder(this)
                .setTitle(getString(R.string.whether_save_edit))
                .setPositiveButton(getString(R.string.save), object : MessageDialog.OnConfirmListener {
                    override fun onConfirm(dialog: MessageDialog, inputText: String) {

                        // 如果没有网络连接
                        if (!NetworkUtils.hasConnectedNetwork(applicationContext)) {
                            TextToast.show(getString(R.string.tag_edit_fail))
                            dialog.dismiss()
                            return
                        }
                        addLeftTextAsLabel(false)
                        finishWithResult()
                        dialog.dismiss()
                    }
                })
                .setNegativeButton(getString(R.string.not_save), object : MessageDialog.OnConfirmListener {
                    override fun onConfirm(dialog: MessageDialog, inputText: String) {
                        // Leaves without setResult, so the caller receives the default canceled
                        // result.
                        finish()
                        ActivityHelper.hideSoftInput(labelEditor, this@LabelEditActivity)
                        dialog.dismiss()
                    }
                }).build().show()
    }

    private fun syncLabelChange() {
        // Order matters: originLabels [a, b] against labels [b, a] gives true, and restoring the
        // exact original order gives false again.
        isLabelChanged = labels.map { it.name } != originLabels.map { it.name }
        finishButton.setEnabled(isLabelChanged)
        historyAdapter?.setData(labels.map { it.name })
        contentScrollView.post {
            val childAt = contentScrollView.getChildAt(0)
            // Scrolls to the bottom after layout so the newest label is visible.
            contentScrollView.smoothScrollTo(0,childAt.height)
        }
    }

    private fun createNewLabelIfPossible(labelName: String?, showToast: Boolean): Label? {
        // Null or empty names are rejected without a toast.
        if (TextUtils.isEmpty(labelName)) {
            return null
        }
        // The limit is checked before duplicates, so at the limit a duplicate gets the limit
        // toast.
        if (isLabelCountLimited()) {
            if (showToast) {
                TextToast.show(getString(R.string.add_tag_only_10, maxLabelsCount))
            }
            return null
        }
        if (isAdded(labelName!!)) {
            if (showToast) {
                TextToast.show(getString(R.string.tag_edit_exists))
            }
            return null
        }
        // Every new label is typed LT_MANUAL, whether it came from input, history or search.
        return Label(labelName, LabelType.LT_MANUAL)
    }

    private fun isAdded(labelName: String): Boolean {
        // Exact, case-sensitive name match.
        return labels.any { it.name == labelName }
    }

    private fun addLeftTextAsLabel(showToast: Boolean) {
        val newLabelIfPossible = createNewLabelIfPossible(labelEditor.leftStringInEditText, showToast)
        newLabelIfPossible?.let {
            labels.add(it)
            labelEditor.addLabel(it)
            // The input is cleared only when a label was created; rejected text stays for editing.
            labelEditor.setTextToEditText("")
            syncLabelChange()
        }
    }

    private val onLabelChangedListener: LabelEditView.OnLabelChangedListener = object : LabelEditView.OnLabelChangedListener {
        // The return value tells the editor whether the name was accepted.
        override fun isLabelCommittable(labelName: String?): Boolean {
            val newLabelIfPossible = createNewLabelIfPossible(labelName, true)
            newLabelIfPossible?.let {
                labelEditor.addLabel(it)
                labels.add(it)
                syncLabelChange()
                return true
            }
            return false
        }

        override fun onLabelLimitReached() {
            ToastUtils.showCenteredToast(this@LabelEditActivity, TimeUtil2.getStringWithEmptyArg(R.string.input_length_limit))
        }

        override fun onLabelRemoved(labelName: String?) {
            // Removes every entry with that name, though isAdded keeps names unique in labels.
            val iterator = labels.listIterator()
            while (iterator.hasNext()) {
                if (iterator.next().name == labelName) {
                    iterator.remove()
                }
            }
            syncLabelChange()
        }
    }
    private val onHistoryTagClickListener = MessageListener { position, msg ->
        val newLabelIfPossible = createNewLabelIfPossible(msg, true)
        newLabelIfPossible?.let {
            labelEditor.addLabel(it)
            labels.add(it)
            syncLabelChange()
        }
    }

    private val onSearchResultItemClickedListener: TagHighlightAdapter.OnItemClickListener = object : TagHighlightAdapter.OnItemClickListener {
        override fun onItemClick(v: View, position: Int, label: String) {
            val newLabelIfPossible = createNewLabelIfPossible(label, true)
            newLabelIfPossible?.let {
                labelEditor.addLabel(it)
                labels.add(it)
                syncLabelChange()
            }
            // Unlike the input path, picking a search result clears the input even when the label
            // is rejected.
            labelEditor.setTextToEditText("")
        }
    }

    private fun initData(savedInstanceState: Bundle?) {
        intent.run {
            // 大纲id
            outlineId = getIntExtra("start_intent_key_id", -1)
            maxLabelsCount = getIntExtra("max_labels_count", 10)
            // 标签
            getParcelableArrayListExtra<Label>(INTENT_KEY_LABELS)?.run {
                originLabels.addAll(this)
            }
        }
        // A restored list takes precedence over the intent's labels.
        val labels = if (savedInstanceState == null) null else savedInstanceState?.run { this.getParcelableArrayList<Label>(KEY_LABELS) }
        if (labels == null){
            this.labels.addAll(originLabels)
        } else{
            this.labels.addAll(labels)
            // Computed only for a restored list, since a fresh start equals originLabels.
            isLabelChanged = this.labels.map { it.name } != originLabels.map { it.name }
        }
    }

    companion object {
        /**
         * Bundle key for the working list in saved state.
         */
        const val KEY_LABELS = "saved_key_labels"
        /**
         * Intent extra that supplies originLabels.
         */
        const val INTENT_KEY_LABELS = "start_intent_key_labels"
    }

}
