/*
 * Runs a full-text search screen over recorded sessions, wiring an edit field, a swipeable result
 * list and two view models. onDidCreate sets the layout and gets HomeViewModel, which initView
 * later reads, so that assignment must come first. onResume registers a callback and starts
 * FtsManager, and only after it reports success does typed text reach SearchViewModel.search. Each
 * batch of search results is shown in the adapter and then tied to a LiveData of its sessions, so
 * later changes to those sessions refresh the list. Touch dispatch and keyboard events together
 * keep the cursor, soft keyboard and clear button in step.
 */
package com.evrovan.teemo.translatepen.business.search.ui

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import g.k.c.a.time.SoftInputUtil.ActivityHelper
import app.search.fts.FtsManager
import app.search.fts.FtsManager.FtsManagerCallback
import app.search.keyboard.KeyboardListener
import app.search.keyboard.KeyboardManager
import app.interaction.UserInteractionTracker
import app.ui.listener.ThrottledClickListener
import app.ui.loading.LoadingDialog
import app.util.StatusBarUtils
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.evrovan.base.view.WrapLinearLayoutManager
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.SessionListBaseActivity
import com.evrovan.teemo.translatepen.business.home.view.RecordListItemDecoration
import com.evrovan.teemo.translatepen.business.home.view.adapter.RecordListOperateListener
import com.evrovan.teemo.translatepen.business.home.viewmodel.HomeViewModel
import com.evrovan.teemo.translatepen.business.search.fts.FtsEntity
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity: SessionListBaseActivity(), RecordListOperateListener {
    private lateinit var mSearchViewModel: SearchViewModel
    private lateinit var mHomeViewModel: HomeViewModel
    private lateinit var mSearchListAdapter: SearchListAdapter
    // Stays false until FTS init reports code 0, and until then typing starts no search.
    private var mFtsInit = false
    // The sessions LiveData currently observed, kept so it can be detached when a newer result set
    // arrives.
    private var mSearchLiveData: LiveData<List<Session>>? = null
    // Keyword of the last delivered result batch, reused when the sessions LiveData refreshes the
    // list.
    private var mSearchKeyWord: String = ""

    // Refreshes the list from the live sessions of the current results, using the stored keyword;
    // null emissions are ignored.
    private val searchResultObserver = Observer<List<Session>> {
        data->
        if (data != null) {
            mSearchListAdapter.setSearchLiveData(data, mSearchKeyWord)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // While the delete dialog is showing, every touch is consumed and no view receives it.
        if (mDeleteDialogShowing) return true
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            val v = currentFocus

            // A touch outside the focused EditText, or any touch while a non-EditText has focus,
            // hides the cursor and keyboard; no focus keeps the cursor visible.
            if (v != null && !isClickEditText(v, event)){
                search_edit_text.isCursorVisible = false
                ActivityHelper.hideSoftInput(v, this)
            }else{
                search_edit_text.isCursorVisible = true
            }
            // Only ACTION_DOWN goes through the Activity's normal dispatch, which is also where
            // Activity calls onUserInteraction.
            return super.dispatchTouchEvent(event)
        }


        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(event)) {
            // Other actions go straight to the window's views and fall back to onTouchEvent when
            // none consumes them.
            true
        } else onTouchEvent(event)
    }

    private val ftsManagerCallback = object : FtsManagerCallback {
        override fun onInitFinished(errCode: Int) {
            if (errCode == 0) {
                mFtsInit = true
                // Re-runs the search with whatever text was typed before init finished; unlike
                // afterTextChanged, an empty string is passed on as well.
                mSearchViewModel.search(search_edit_text.text.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the search view model's resources after the base teardown.
        mSearchViewModel.release()
    }

    override fun onResume() {
        super.onResume()
        // The callback is set before init so the finish notice is not lost; both calls repeat on
        // every resume.
        FtsManager.getInstance().setFtsManagerResultCallback(ftsManagerCallback)
        FtsManager.getInstance().init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        mSearchViewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        mSearchViewModel.initData()
        // Clearing the text fires afterTextChanged, which empties the list if the field held text.
        btn_search_cancel.setOnClickListener(ThrottledClickListener(View.OnClickListener { search_edit_text.setText("") }))
        search_cancel.setOnClickListener(ThrottledClickListener(View.OnClickListener { super@SearchActivity.onBackPressed() }))

        // 监听输入
        search_edit_text.addTextChangedListener(object : TextWatcher {
            // Previous content, kept only to detect a change from non-empty to empty.
            private var lastText = ""

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val size = lastText.length
                // Example: "ab" becoming "" clears the list, while "" staying "" does nothing.
                if (size > 0 && s.length == 0) {
                    mSearchListAdapter.clearData()
                }
                lastText = s.toString()
                // Empty text is never searched, so clearing the list depends on the check above.
                if (mFtsInit && s.isNotEmpty()) {
                    mSearchViewModel.search(s.toString())
                }
                btn_search_cancel.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        search_edit_text.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ActivityHelper.showSoftInput(v, this)
            } else {
                ActivityHelper.hideSoftInput(v, this)
            }
        }
        // Assigning the array replaces any filters set in the layout.
        search_edit_text.filters = arrayOf(EmojiInputFilter())
        val wrapLinearLayoutManager = WrapLinearLayoutManager(this)
        search_recycler_view.layoutManager = wrapLinearLayoutManager
        mSearchListAdapter = SearchListAdapter()
        mSearchListAdapter.setRecordListOperateListener(this)
        search_recycler_view.adapter = mSearchListAdapter
        search_recycler_view.addItemDecoration(RecordListItemDecoration())
        mSearchViewModel.searchResult().observe(this, Observer { searchData ->
            if (searchData != null) {
                // The results are shown with the field's text at delivery time, which is then
                // stored for later refreshes.
                mSearchListAdapter.setSearchData(searchData, search_edit_text.text.toString())
                mSearchKeyWord = search_edit_text.text.toString()
                // Runs after mSearchKeyWord is set, since the bound observer reads it.
                searchResultBindLivedata(searchData)
            }
        })
        mSearchViewModel.emptyState().observe(this, Observer { showEmpty ->
            if (showEmpty != null) {
                if (showEmpty) {
                    search_empty.visibility = View.VISIBLE
                } else {
                    search_empty.visibility = View.GONE
                }
            }
        })
        // For each transfer update, the first list item with the same remoteId gets a partial
        // rebind with a payload holding the tag and duration.
        mSearchViewModel.transferState().observe(this, Observer { changed ->
            val trans = changed ?: return@Observer
            val dataList = mSearchListAdapter.getData()
            for (t in trans) {
                val session = dataList.find {
                    // A session is matched when its remoteId equals the transfer remoteId. Only
                    // the first match is updated.
                    it.remoteId == t.remoteId
                }
                if (session != null) {
                    val index = dataList.indexOf(session)
                    // indexOf returns -1 when no equal item exists, and that case is skipped.
                    if (index >= 0) {
                        mSearchListAdapter.notifyItemChanged(index, arrayOf<Any>("update_transfer_state", t.duration))
                    }
                }
            }
        })
        mSearchViewModel.sessionUpdate().observe(this, Observer {
            recordId ->
            if (recordId != null) {
                // Reloads one session by record id; a null result leaves the list unchanged.
                mSearchViewModel.querySession(recordId) { session ->
                    if (session != null) {
                        mSearchListAdapter.updateSession(session)
                    }
                }
            }
        })
        // Each emission opens a new dialog with the finish animation; the emitted value is not
        // used.
        mHomeViewModel.transferFinished().observe(this, Observer {
            val dialog = LoadingDialog(this)
            dialog.setMessage(getString(R.string.tip_transfer_finished))
            dialog.playAnimation("lottie/lottie_center_dialog_finish.json")
            dialog.show()
        })
        // Opens the keyboard on the search field 400 ms after setup, posted on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            ActivityHelper.showSoftInput(search_edit_text, this)
        }, 400)
        KeyboardManager.getInstance(this).addKeyboardListener(object : KeyboardListener{
            override fun keyboardStatusChanged(isShowKeyboard: Boolean, keyboardHeight: Int) {
                if (!isShowKeyboard) {
                    search_edit_text.isCursorVisible = false
                }
                // Unlike afterTextChanged, this shows the clear button only while the keyboard is
                // up and text is present.
                btn_search_cancel.visibility = if (isShowKeyboard && search_edit_text.text.isNotEmpty()) View.VISIBLE else View.GONE
            }

        })
    }

    // Hands the search adapter to the base list activity.
    override fun getAdapter(): RecyclerSwipeAdapter<*> {
        return mSearchListAdapter
    }

    // 为每一条搜索结果 监听livedata
    private fun searchResultBindLivedata(searchData: ArrayList<Pair<Session?, FtsEntity>>) {
        val listResults = searchData.map { it.first }
        val listResultsKeyIds = mutableListOf<Long>()
        listResults.forEach{
            // A null session in any pair throws at the !!, so every result must carry a session.
            listResultsKeyIds.add(it!!.remoteId)
        }
        // Builds one LiveData over all result remoteIds, attached on the UI thread because
        // LiveData.observe requires the main thread.
        mSearchViewModel.querySessions(listResultsKeyIds) { liveData ->
            runOnUiThread {
                // Detaching the previous LiveData keeps older result sets from overwriting the
                // list.
                mSearchLiveData?.removeObserver(searchResultObserver)
                mSearchLiveData = liveData
                liveData.observe(this, searchResultObserver)
            }
        }
    }

    override fun onUserInteraction() {
        // Recorded before the base handling; this fires from the ACTION_DOWN path of
        // dispatchTouchEvent.
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    /**
     * @return 点击的地方是否在edittext的区域内
     */
    private fun isClickEditText(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            val leftTop = Point(location[0], location[1])
            val left = leftTop.x
            val top = leftTop.y
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // Bounds are strict, so an edge touch counts as outside; an EditText at (20,100) sized
            // 300x48 matches 20<x<320 and 100<y<148.
            return event.x > left && event.x < right
                    && event.y > top && event.y < bottom
        }
        // Any focused view that is not an EditText counts as a touch outside.
        return false

    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // API 23 and up lays content under a white status bar with dark icons; older versions use
        // the helper instead.
        if (Build.VERSION.SDK_INT >= 23) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.WHITE
        } else {
            StatusBarUtils.setStatusBarDarkMode(this)
        }
        // Must be assigned before initView observes transferFinished.
        mHomeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

    }

    companion object
}
