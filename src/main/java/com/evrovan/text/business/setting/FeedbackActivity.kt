/*
 * Collects a feedback category, a description and optional contact text, and sends them through
 * FeedbackViewModel. The submit button is enabled only when a category is chosen and the trimmed
 * description is non-empty. Tapping it checks for a network connection, shows a loading dialog,
 * starts a 10-second timeout message on MainHandler and calls the view model. Whichever comes
 * first, the LiveData result or the timeout, closes the dialog: a result cancels the timeout, and
 * a timeout sets ignoreResult so a later result is dropped.
 */
package com.evrovan.text.business.setting

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.teemo.translatepen.business.choosewindow.GridSpaceItemDecoration
import com.evrovan.text.R

import app.ui.loading.LoadingDialog
import app.provider.AppProvider
import app.provider.NetworkUtils
import app.ui.toast.TextToast
import app.share2.LogUploadHelper
import app.filequeue.dpToPx
import g.k.c.a.time.SoftInputUtil.ActivityHelper
import app.interaction.UserInteractionTracker
import app.ui.listener.ThrottledClickListener
import app.ui.text.ScrollAwareMovementMethod
import ui.titlebar.TitleBarConfig

import java.util.ArrayList

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity() {

    companion object {
        /**
         * Used as the Message.what of the delayed timeout message posted in sendFeedback and
         * handled by MainHandler.
         */
        private const val TIME_OUT_START = 1//超时开始
        /**
         * Milliseconds to wait for a result before showing the network error.
         */
        private const val TIME_OUT_DURATION = 10000L//超时时间时长
    }

    lateinit var mViewModel: FeedbackViewModel

    private lateinit var recyclerAdapter: FeedbackTypeAdapter

    private var loadingDialog: LoadingDialog? = null

    /**
     * Empty means no category is selected yet, which keeps check() returning false.
     */
    private var feedbackType: String = ""
    /**
     * Set by the timeout handler so that a result arriving after the timeout shows no second toast
     * and does not finish the screen; sendFeedback resets it before each new send.
     */
    private var ignoreResult = false

    /**
     * Bound to the main looper, so the timeout and the delayed keyboard hiding both run on the UI
     * thread.
     */
    private val mainHandler = MainHandler()

    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.act_feedback)
        initTitleBar()
        initUI()
    }

    private fun initUI() {

        recyclerAdapter = FeedbackTypeAdapter()
        recyclerAdapter.setData(constructDataArray(), -1)
        // Each selection stores the chosen string and re-evaluates whether the button may be
        // enabled.
        recyclerAdapter.setOnItemSelectListener(object : FeedbackTypeAdapter.OnItemSelectListener {
            override fun onItemSelect(data: String) {
                feedbackType = data
                findViewById<SogouCustomButton>(R.id.btn_feedback_commit).isEnabled = check()
            }
        })
        findViewById<RecyclerView>(R.id.recycler_view).apply {

            layoutManager = GridLayoutManager(this.context, recyclerAdapter.spanCount)
            itemAnimator = null

            adapter = recyclerAdapter

            // The same 10dp value is passed for both spacing arguments of the decoration.
            val spacing = 10f.dpToPx()
            addItemDecoration(
                    GridSpaceItemDecoration(
                            recyclerAdapter.spanCount,
                            spacing,
                            spacing,
                            0,
                            0,
                            recyclerAdapter.spanSizeLookup
                    )
            )
        }

        findViewById<EditText>(R.id.et_feedback_desc).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textNum = s?.length ?: 0
                findViewById<TextView>(R.id.tv_input_num).text = textNum.toString()//更新输入字数
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<SogouCustomButton>(R.id.btn_feedback_commit).run {
            // Without a connected network nothing is sent and no timeout is started; only a toast
            // is shown.
            setOnClickListener(ThrottledClickListener(View.OnClickListener {
                if (NetworkUtils.hasConnectedNetwork(applicationContext)) {
                    showLoadingDialog(getString(R.string.feedback_uploading))
                    sendFeedback()
                } else {
                    TextToast.show(getString(R.string.feedback_network_error))
                }
            }))
        }

        // A second watcher on the same field: the first one updates the character count, and this
        // one re-checks the button state on every edit.
        findViewById<EditText>(R.id.et_feedback_desc).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<SogouCustomButton>(R.id.btn_feedback_commit).isEnabled = check()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<EditText>(R.id.et_feedback_desc).movementMethod =
                ScrollAwareMovementMethod()
        findViewById<EditText>(R.id.et_feedback_desc)
                .setOnTouchListener(DisallowInterceptTouchListener)
        // Sets the initial state, which is disabled because no category is selected yet.
        findViewById<SogouCustomButton>(R.id.btn_feedback_commit).isEnabled = check()

        //弹出键盘时，底部界面上移
        findViewById<KeyboardConstraintLayout>(R.id.root_layout).post {
            // Posted so that v_shadow has been laid out and its height is no longer zero when it
            // is read.
            findViewById<KeyboardConstraintLayout>(R.id.root_layout)
                    .setExtraHeight(findViewById<View>(R.id.v_shadow).height)
        }
    }


    private fun constructDataArray(): ArrayList<String> {
        val dataArray = ArrayList<String>()
        // Copies the resource array into an ArrayList in the same order, which is the form the
        // adapter's setData accepts.
        for (type in resources.getStringArray(R.array.feedback_type_array)) {
            dataArray.add(type)
        }
        return dataArray
    }

    override fun initData() {
        mViewModel = ViewModelProviders.of(this).get(FeedbackViewModel::class.java)
        // 观察返回数据，处理超时
        mViewModel.getResultLiveData().observe(this,
            Observer<Boolean> {
                // A null value is skipped; only true or false are handled.
                it?.let {
                    if (ignoreResult) return@Observer
                    // Cancels the pending timeout so it cannot also show an error after this
                    // result.
                    mainHandler.removeMessages(TIME_OUT_START)
                    if (it) {
                        dismissLoadingDialog()
                        TextToast.show(
                                getString(R.string.feedback_submit_success))
                        // On success, a log upload is scheduled before the screen closes.
                        LogUploadHelper.instance.scheduleUploadWhenIdle(applicationContext)
                        finishAndHideKeyboard()
                    } else {
                        dismissLoadingDialog()
                        TextToast.show(
                                getString(R.string.feedback_submit_fail))
                    }
                }
            })
    }


    private fun finishAndHideKeyboard() {
        ActivityHelper.hideKeyboard(this)
        finish()
    }

    private fun initTitleBar() {
        TitleBarConfig.createBackButton(this)?.let {
            it.clickListener = View.OnClickListener {
                finishAndHideKeyboard()
            }
            findViewById<TitleBar>(R.id.title_bar).setLeftItem(it)
        }
        TitleBarConfig.createTitleText(this)?.let {
            it.title = getString(R.string.title_send_feedback)
            findViewById<TitleBar>(R.id.title_bar).setTitle(it)
        }
    }

    private fun showLoadingDialog(msg: String, delayMs: Long = 0) {
        if (loadingDialog == null) {
            // The dialog is created lazily and reused until dismissLoadingDialog clears it, after
            // which the next call builds a new one.
            loadingDialog = LoadingDialog(this, true)
        }
        loadingDialog?.apply {
            setMessage(msg)
            setLooping(true)
            playAnimation("lottie/lottie_center_dialog_logo.json")
            setAutoDismissDelay(delayMs)
            show()
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun sendFeedback() {
        // Both values are trimmed, so surrounding whitespace is never sent.
        val contactPhone = findViewById<EditText>(R.id.et_feedback_contact).text.trim().toString()
        val desc = findViewById<EditText>(R.id.et_feedback_desc).text.trim().toString()

        ignoreResult = false
        //送10秒后直接TOAST提示发送失败
        mainHandler.sendEmptyMessageDelayed(TIME_OUT_START, TIME_OUT_DURATION)
        mViewModel.sendFeedback(feedbackType, desc, contactPhone)
    }

    override fun onResume() {
        super.onResume()

        // When the screen resumes with either input field focused, the keyboard is hidden 300 ms
        // later; the runnable reads currentFocus again when it runs, in case focus has changed.
        if (currentFocus == findViewById<EditText>(R.id.et_feedback_desc)
                || currentFocus == findViewById<EditText>(R.id.et_feedback_contact)) {
            mainHandler.postDelayed({
                currentFocus?.let {
                    ActivityHelper.hideKeyboard(it,
                            AppProvider.getInstance().context)
                }
            }, 300)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending timeout and delayed runnable so none of them runs after the
        // activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * For example, with a category chosen, a description of "   " trims to empty and returns
     * false, while "ok" returns true.
     */
    private fun check(): Boolean {
        if (TextUtils.isEmpty(feedbackType)) {
            return false
        }
        return !TextUtils.isEmpty(findViewById<EditText>(R.id.et_feedback_desc).text.trim()
                .toString())
    }

    @SuppressLint("HandlerLeak")
    private inner class MainHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TIME_OUT_START -> {
                    // Raised first so that the observer ignores any result that still arrives for
                    // this send.
                    ignoreResult = true
                    TextToast.show(
                            getString(R.string.feedback_network_error))
                    dismissLoadingDialog()
                    removeMessages(TIME_OUT_START)
                }
            }
        }
    }

    private object DisallowInterceptTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent?): Boolean {
            // Asks the parent not to intercept the rest of this gesture; returning false still
            // lets the EditText handle the event itself.
            v.parent.requestDisallowInterceptTouchEvent(true)//Parent禁止拦截
            return false
        }
    }
}
