/*
 * Drives the confirmation of a transcription order for one recording. It shows the record's upload
 * progress and the duration cards that can offset its length, then creates or confirms the order
 * and hands off to the progress screen. onPostCreate picks one of two modes: a record list, where
 * the record is uploaded through OrderConfirmViewModel and language and field stay editable, or an
 * existing order, where the upload counts as done. OrderPayViewModel supplies the card list and
 * confirms payment, and LiveData observers route each state to a handle method. The submit button
 * starts disabled and is enabled from the upload-complete and card-success paths;
 * mNeedBuyDurationCard decides whether it opens the purchase page or submits.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.annotation.MainThread
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import app.ui.loading.LoadingDialog
import com.evrovan.base.view.GradientView
import com.evrovan.dictation.ui.BaseActivity
import app.ui.dialog.CustomDialog
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.dictation.ui.view.ButtonView
import com.evrovan.dictation.ui.view.SogouCustomButton
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.teemo.translatepen.R

import app.interaction.UserInteractionTracker
import app.host.AppHost
import pingback.PingbackManager
import app.web.WebActivityLifecycleObservable
import app.web.WebActivityHost
import app.ui.listener.ThrottledClickListener
import ui.titlebar.TitleBarConfig
import app.ui.toast.TextToast
import app.provider.NetworkUtils
import app.device.DisplayUtils
import app.util.thread.ThreadUtils
import app.log.log
import app.pay.jsbridge.CashierJsHandler
import app.pay.buycard.BuyCardObserver
import lib.core.ui.display.util.dpToPx
import lib.core.ui.display.util.getScreenWidth
import app.filequeue.hide
import app.filequeue.show
import app.util.StatusBarUtils
import app.bridge.ClientInfoHandler
import app.jsbridge.JsBridgeRegistry
import app.util.TimeUtil2

import java.util.ArrayList
import java.util.HashMap
import app.pay.model.LoadStateValue
import app.pay.model.PayStatus
import app.pay.model.PaymentManager
import app.pay.model.DataRepository
import app.pay.model.LoadStateWithData
import app.pay.model.PayUtils

class OrderConfirmActivity : BaseActivity() {

    /**
     * Routes a click to showCancelTransferDialog, the same exit flow that the title bar's back
     * item and the back key use.
     */
    class BackClickListener(bar: TitleBar, private val activity: OrderConfirmActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            handleExitRequestVia(activity)
        }
    }

    /**
     * Callable that reacts to a fetched TransOrder by its status. A closed order offers to restart
     * processing. A transferring or completed order syncs its first record and then opens the
     * progress screen. Any other status asks OrderPayViewModel to confirm payment again. It does
     * nothing once the activity is finishing.
     */
    class TransOrderStateHandler (val activity: OrderConfirmActivity): (TransOrder) -> Unit {

        /**
         * Runs its UI steps through the activity's main-looper handler, so they run on the main
         * thread whichever thread invokes it.
         */
        inner class ShowPayDialogAction(val order: TransOrder): () -> Unit {

            override fun invoke() {

                val dismissAndRefresh = Runnable {

                    activity.mLoadingDialog?.dismiss()

                    changeSubmitStatusVia(activity, true)

                    openTransProgressVia(activity, order)

                }

                postRunnableVia(activity, dismissAndRefresh)
            }

        }

        override fun invoke(order: TransOrder) {

            if (activity.isFinishing) {
                return
            }

            // closed order: offer to reload its record
            if (order.status == "TOS_CLOSED") {
                // mOrderInfo must be set here; it comes from the launch or saved order, or from a
                // successful createOrder.
                val simpleOrderInfo= getOrderInfo(activity)!!

                // Only the first record snapshot is used, and first() throws on an empty list.
                val recordId = simpleOrderInfo.recordSnaps.first().recordId

                retryUploadAndCommitOnUIThreadVia(activity, recordId, activity.getString(R.string.tip_order_close));
                return
            }

            if (order.status == "TOS_TRANSFERRING" || order.status == "TOS_TRANSFER_COMPLETE") {
                val assets = order.records
                if (assets == null || assets.isEmpty()) {
                    return
                }

                // ShowPayDialogAction is passed as the completion callback, so the progress screen
                // opens only after the record sync returns.
                getViewModelVia(activity).syncRecord(assets.first(), ShowPayDialogAction(order))

            } else {

                // Reuses a dialog that is already showing, if any, and only swaps its message.
                activity.mLoadingDialog?.setMessage(activity.getString(R.string.order_pay));

                val payViewModel = getOrderPayViewModelChecked(activity)
                val orderInfo = getOrderInfo(activity)!!
                // Report parameters come from the current card selection and from the record's
                // language, field and durations.
                val reportParams = getOrderCommitReportParamsVia(activity, getOrderInfo(activity)!!);
                payViewModel.confirmPay(orderInfo, reportParams)

            }
        }

    }

    class RetryUploadClickListener (private val dialog: CustomDialog, private val activity: OrderConfirmActivity, state: String, private val recordId: String) :
        View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()

            // When the view model hands back a record, this screen is relaunched with it; a null
            // record only shows a toast.
            getViewModelVia(activity).startTrans(recordId) { record: SimpleRecord? ->

                if (record == null) {
                    TextToast.show("没找到录音记录")
                } else {
                    OrderConfirmActivity.launcher.startWithItems(activity, arrayListOf(record))
                }

                // Finishes inside the callback, so the activity stays open until startTrans
                // answers.
                activity.finish()
            }


        }
    }

    class DismissClickListener (private val dialog: CustomDialog) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * value.value must hold a ConfirmTransOrderResponse, and the cast throws on any other type.
     * Its payStatus is fed to the card-state handling after the loading dialog closes and submit
     * is re-enabled.
     */
    inner class ConfirmTransOrderAction(val value: LoadStateValue<*>): () -> Unit {
        override fun invoke() {
            val doAction = Runnable {

                mLoadingDialog?.dismiss()

                changeSubmitStatusVia(this@OrderConfirmActivity, true);

                handleAssetRequestResultVia(this@OrderConfirmActivity, (value.value as ConfirmTransOrderResponse).payStatus);

            }

            postRunnableVia(this@OrderConfirmActivity, doAction)
        }
    }

    /**
     * Forwards each non-null PayStatus to handleAssetRequestResult and ignores null changes.
     */
    class PayResultObserver (info: SimpleOrderInfo, private val activity: OrderConfirmActivity) : Observer<PayStatus> {

        override fun onChanged(status: PayStatus?) {

            if (status == null) {
                return
            }

            handleAssetRequestResultVia(activity, status)

        }
    }

    /**
     * Closes the order only if the confirm view model already exists, so a click never creates one
     * just to close it. The activity finishes in either case.
     */
    class CloseOrderClickListener (private val dialog: CustomDialog, private val activity: OrderConfirmActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
            if (getOrderConfirmViewModelField(activity) != null) {
                getOrderConfirmViewModelChecked(activity).closeOrder()
            }
            activity.finish()
        }
    }

    class CancelClickListener(private val dialog: CustomDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    private lateinit var mLlAssetRemitDetail: LinearLayout
    private lateinit var mIvArrowAsset: AppCompatImageView

    /**
     * Binds every view field used later. These fields are lateinit, so any access before this runs
     * throws. The submit button starts disabled here.
     */
    override fun initView() {
        val mTitleBar = findViewById<TitleBar>(R.id.tb_title)
        if (mTitleBar != null) {
            val leftItem = TitleBarConfig.createBackButton(applicationContext)
            if (leftItem != null) {
                leftItem.marginStart = DisplayUtils.dpToPxInt(10)
                // The title bar's back item opens the same exit dialog as the back key.
                leftItem.clickListener = View.OnClickListener {
                    showCancelTransferDialog()
                }
                mTitleBar.setLeftItem(leftItem)
            }
        }
        mTvRemitName = findViewById(R.id.tv_remit)
        mBtnBeginTrans = findViewById(R.id.btn_start_trans)
        mTvRemitResult = findViewById(R.id.tv_remit_result)
        mTvLanguage = findViewById(R.id.tv_language)
        mTvField = findViewById(R.id.tv_field)
        mClRecordField = findViewById(R.id.cl_record_field)
        mUploadProgressView = findViewById(R.id.view_upload_progress)
        mUploadFailedView = findViewById(R.id.view_upload_fail_bg)
        mLlUploadingState = findViewById(R.id.ll_upload_state)
        mLlUploadFailState = findViewById(R.id.ll_upload_fail)
        mLottieSuccess = findViewById(R.id.lottie_upload_success)
        mIvUploading = findViewById(R.id.iv_upload)
        mTvUploadState = findViewById(R.id.tv_upload_state)
        mTvDurationRemit = findViewById(R.id.tv_remit_detail)
        mTvDurationTotal = findViewById(R.id.tv_total_value)
        mLlAssetRequest = findViewById(R.id.ll_asset_request)
        mBtnAssetRequestRetry = findViewById(R.id.btn_asset_request_retry)
        mProgressBarAssetRequest = findViewById(R.id.pb_loading)
        mLlAssetRemitDetail = findViewById(R.id.ll_remit_detail_value)
        mIvArrowAsset = findViewById(R.id.iv_remit_arrow_right)
        mClRecordRemitDetail = findViewById(R.id.cl_record_remit_detail)
        changeSubmitStatus(false)
    }

    /**
     * Offers two ways in: a list of records to upload, or an already created order. onPostCreate
     * reads the same keys, and onSaveInstanceState writes them back.
     */
    companion object launcher {
        fun startWithItems(activity: Activity, items: ArrayList<SimpleRecord>) {
            val intent = Intent(activity, OrderConfirmActivity::class.java)
            intent.putParcelableArrayListExtra(INTENT_KEY_ITEMS, items)
            activity.startActivity(intent)
        }

        fun startWithOrderInfo(activity: Activity, orderInfo: SimpleOrderInfo) {
            val intent = Intent(activity, OrderConfirmActivity::class.java)
            intent.putExtra(INTENT_KEY_ORDER_INFO, orderInfo)
            activity.startActivity(intent)
        }

        private const val INTENT_KEY_ITEMS = "intent_key_items"
        private const val INTENT_KEY_ORDER_INFO = "intent_key_order_info"

        /**
         * Request codes for the child screens; onActivityResult matches each result against them.
         */
        private const val REQUEST_CODE_TO_LANGUAGE = 3901
        private const val REQUEST_CODE_TO_FIELD = 3902
        private const val REQUEST_CODE_TO_DURATION_CARD = 3093
        private const val REQUEST_CODE_START_PAY = 3094

        // The nested listeners and handlers above reach the activity's private members through these.
        private fun handleExitRequestVia(activity: OrderConfirmActivity) = activity.showCancelTransferDialog()
        private fun changeSubmitStatusVia(activity: OrderConfirmActivity, submitAllowed: Boolean) = activity.changeSubmitStatus(submitAllowed)
        private fun openTransProgressVia(activity: OrderConfirmActivity, order: TransOrder) = activity.onPayConfirmSuccess(order)
        private fun postRunnableVia(activity: OrderConfirmActivity, runnable: Runnable) = activity.mHandler.post(runnable)
        private fun getOrderInfo(activity: OrderConfirmActivity) = activity.mOrderInfo
        private fun retryUploadAndCommitOnUIThreadVia(activity: OrderConfirmActivity, recordId: String, errorMsg: String) =
                activity.retryUploadAndCommitOnUIThread(recordId, errorMsg)
        private fun getViewModelVia(activity: OrderConfirmActivity) = activity.getOrderConfirmViewModel()
        private fun getOrderPayViewModelChecked(activity: OrderConfirmActivity) = activity.mOrderPayViewModel
        private fun getOrderCommitReportParamsVia(activity: OrderConfirmActivity, orderInfo: SimpleOrderInfo) = activity.getOrderCommitReportParams(orderInfo)
        private fun handleAssetRequestResultVia(activity: OrderConfirmActivity, status: PayStatus) = activity.handleAssetRequestResult(status)
        /**
         * Returns null instead of throwing when the lateinit view model has not been assigned yet.
         */
        private fun getOrderConfirmViewModelField(activity: OrderConfirmActivity) =
                if (activity::mOrderConfirmViewModel.isInitialized) activity.mOrderConfirmViewModel else null
        private fun getOrderConfirmViewModelChecked(activity: OrderConfirmActivity) = activity.mOrderConfirmViewModel
    }

    /**
     * Main-thread handler used to move callback work onto the UI thread and to delay dialog
     * dismissal in dismissLoading.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Created lazily by getOrderConfirmViewModel.
     */
    private lateinit var mOrderConfirmViewModel: OrderConfirmViewModel
    /**
     * Assigned in init, and earlier in initDataUseOrderInfo. Both calls get the same instance,
     * because ViewModelProviders keeps one per activity and class.
     */
    private lateinit var mOrderPayViewModel: OrderPayViewModel
    /**
     * Null until a card result sets it. It becomes true when cards fail to load, when none are
     * selected, or when the selection does not cover the duration. While it is null,
     * enableSubmitButton leaves the button's label and click action unchanged.
     */
    private var mNeedBuyDurationCard: Boolean? = null
    /**
     * Assigned only in initDataWithRecordList.
     */
    private lateinit var mRecord: SimpleRecord
    /**
     * Set from the order's durationInSec times 1000 or from the record, and replaced by the
     * processed duration in updateRecordTime. toCeilSeconds converts it wherever it is shown or
     * priced.
     */
    private var mRecordDurationMs = 0L     // 这个是需要付费的录音时间
    /**
     * Reset to 0 on every card result. It is then set to the full record duration when cards
     * suffice, or to the summed card seconds times 1000 when they do not, and is reported as
     * dect_dura.
     */
    private var mRemitDurationMs = 0L      // 这个是使用时长卡时所抵扣的时长

    /**
     * Non-null once an order exists; from then on the submit button checks that order's state
     * instead of creating a new one.
     */
    private var mOrderInfo: SimpleOrderInfo? = null

    /**
     * True after every item is processed, or at once in order mode. It lets a card result enable
     * submit and selects the short exit dialog.
     */
    private var mUploadSuccess = false
    /**
     * Set while the upload fail view is shown; together with mUploadSuccess it picks which exit
     * dialog appears.
     */
    private var mHasFailed = false
    /**
     * Becomes true after the first failed card request, so the loading spinner appears only for
     * retries, never for the first load.
     */
    private var mAssetRequestRetry = false

    private var mLoadingDialog: LoadingDialog? = null
    /**
     * uptimeMillis when the latest loading dialog was shown; dismissLoading measures its 500 ms
     * minimum from here.
     */
    private var mLoadingDialogShowTime = 0L

    /**
     * Both exit dialogs are built once on first use and then reused.
     */
    private var mExitConfirmDialog: CustomDialog? = null
    private var mCancelUploadDialog: CustomDialog? = null

    // 提交按钮
    private lateinit var mBtnBeginTrans: SogouCustomButton
    private lateinit var mTvRemitResult: TextView
    // 转成语言/领域
    private lateinit var mTvRemitName: TextView
    private lateinit var mTvLanguage: TextView
    private lateinit var mTvField: TextView
    private lateinit var mClRecordField: ConstraintLayout

    private lateinit var mUploadProgressView: GradientView
    private lateinit var mUploadFailedView: View
    private lateinit var mLlUploadingState: LinearLayout
    private lateinit var mLlUploadFailState: LinearLayout
    private lateinit var mLottieSuccess: LottieAnimationView
    private lateinit var mIvUploading: LottieAnimationView
    private lateinit var mTvUploadState: TextView

    private lateinit var mTvDurationRemit: TextView
    private lateinit var mClRecordRemitDetail: ConstraintLayout
    private lateinit var mTvDurationTotal: TextView
    private lateinit var mLlAssetRequest: LinearLayout
    private lateinit var mBtnAssetRequestRetry: ButtonView
    private lateinit var mProgressBarAssetRequest: ProgressBar

    /**
     * Sets enabled and clickable together.
     */
    private fun changeSubmitStatus(submitAllowed: Boolean) {
        log("changeSubmitStatus submitAllowed=$submitAllowed")
        mBtnBeginTrans.isEnabled = submitAllowed
        mBtnBeginTrans.isClickable = submitAllowed
    }

    override fun onResume() {
        super.onResume()
        SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * An existing order takes precedence over raw items. Items are saved only if the confirm view
     * model was created.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if(mOrderInfo!=null){
            outState.putParcelable(INTENT_KEY_ORDER_INFO, mOrderInfo!!)
        } else if (::mOrderConfirmViewModel.isInitialized) {
            outState.putParcelableArrayList(INTENT_KEY_ITEMS, mOrderConfirmViewModel.getItems())
        }
    }

    /**
     * Lookup order is saved items, intent items, saved order info, then intent order info.
     * Non-empty items win and start record mode. With neither items nor order info, a toast shows
     * and the screen finishes.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        var records =
                savedInstanceState?.getParcelableArrayList<SimpleRecord>(INTENT_KEY_ITEMS)

        // An empty saved list counts as missing, so the intent is tried next.
        if(records == null || records.isEmpty()){
            records = intent.getParcelableArrayListExtra(INTENT_KEY_ITEMS)
        }

        if(records!=null && records.isNotEmpty()){
            initDataWithRecordList(records)
        }else {
            mOrderInfo = savedInstanceState?.getParcelable<SimpleOrderInfo>(INTENT_KEY_ORDER_INFO)
            if (mOrderInfo == null) {
                mOrderInfo = intent.getParcelableExtra(INTENT_KEY_ORDER_INFO)
                if (mOrderInfo == null) {
                    TextToast.show("数据异常！")
                    finish()
                } else {
                    initDataUseOrderInfo()
                }
            } else {
                initDataUseOrderInfo()
            }
        }
    }

    /**
     * Order mode treats the upload as finished and fills the progress bar. It hides the language
     * and field arrows, since no selectors are wired in this mode. The language falls back to the
     * repository default when the snapshot's code is unknown.
     */
    private fun initDataUseOrderInfo() {
        mOrderInfo?.apply {
            val record = this.recordSnaps.first()
            findViewById<TextView>(R.id.tv_record_title).text = record.title
            // Converts seconds to milliseconds; for example, 65 becomes 65000.
            mRecordDurationMs = this.durationInSec * 1000
            findViewById<TextView>(R.id.tv_duration).text = TimeUtil2.formatSeconds(PayUtils.toCeilSeconds(mRecordDurationMs))

            val language =
                    DataRepository.getLanguage(record.language) ?: DataRepository.getDefaultLanguageOrFallback()
            mTvLanguage.text = language.displayName
            mUploadProgressView.setProgress(1f)       // complete to 1
            mLlUploadingState.hide()
            findViewById<AppCompatImageView>(R.id.iv_language_arrow_right).hide()
            findViewById<AppCompatImageView>(R.id.iv_field_arrow_right).hide()
            mUploadSuccess = true
            // Fetched here only to attach a logging observer; init fetches the same instance again
            // and attaches the real handlers.
            mOrderPayViewModel = ViewModelProviders.of(this@OrderConfirmActivity)
                    .get(OrderPayViewModel::class.java)
            mOrderPayViewModel.durationCardRequestStateLiveData.observe(
                    this@OrderConfirmActivity, Observer { status ->
                this@OrderConfirmActivity.log("order ${orderId} card request status:$status")
            })
            init(language.code)
        }
    }

    /**
     * Only the first record is shown and processed; any others in the list are ignored.
     */
    private fun initDataWithRecordList(list: List<SimpleRecord>) {
        mRecord = list.first()
        initUseRecord()
    }

    /**
     * Record mode wires the language and field selectors, the upload retry button and three
     * observers of OrderConfirmViewModel, then sets up the card section through init.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initUseRecord() {
        mRecordDurationMs = mRecord.durationInMS
        findViewById<TextView>(R.id.tv_record_title).text = mRecord.title
        findViewById<TextView>(R.id.tv_duration).text = TimeUtil2.formatSeconds(PayUtils.toCeilSeconds(mRecordDurationMs))
        mTvLanguage.text = mRecord.language.displayName

        updateField()
        // Items must be set before preProcessAll, which starts processing the items the view model
        // holds.
        getOrderConfirmViewModel().setItems(listOf(mRecord))
        getOrderConfirmViewModel().preProcessAll()

        findViewById<LinearLayout>(R.id.ll_language).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            LanguageSelectActivity.start(this@OrderConfirmActivity, REQUEST_CODE_TO_LANGUAGE, mRecord.language.code)
        }))
        // Dims the language text while pressed and restores it on any other action. Returning
        // false lets the click listener still fire.
        findViewById<LinearLayout>(R.id.ll_language).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    mTvLanguage.alpha = 0.5f
                }
                else -> {
                    mTvLanguage.alpha = 1f
                }
            }
            false
        }
        // Passes both the field and the language code, so the chooser lists the fields for the
        // current language.
        findViewById<LinearLayout>(R.id.ll_field).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            FieldSelectActivity.start(this@OrderConfirmActivity, REQUEST_CODE_TO_FIELD, mRecord.field.code, mRecord.language.code)
        }))
        // Gives the field row the same press feedback.
        findViewById<LinearLayout>(R.id.ll_field).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    mTvField.alpha = 0.5f
                }
                else -> {
                    mTvField.alpha = 1f
                }
            }
            false
        }

        findViewById<SogouCustomButton>(R.id.btn_upload_retry).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // Without a network the retry only shows a toast. Otherwise running tasks are
            // cancelled before processing restarts, and the view returns to the in-progress state
            // at 0.
            if (!NetworkUtils.hasConnectedNetwork(applicationContext)) {
                TextToast.show(R.string.network_error)
            } else {
                mHasFailed = false
                getOrderConfirmViewModel().cancelProcessTasks()
                getOrderConfirmViewModel().preProcessAll()
                mLlUploadFailState.hide()
                mUploadFailedView.hide()
                mUploadProgressView.show()
                mUploadProgressView.setProgress(0f)
                mLlUploadingState.show()
            }
        }))

        // Each of these observers skips null values.
        getOrderConfirmViewModel().progressItemsLiveData.observe(this, Observer {
            it?.let {
                handleProgressItemsState(it)
            }
        })

        getOrderConfirmViewModel().createOrderStateLiveData.observe(this, Observer {
            it?.let {
                handleCreateOrderState(it)
            }
        })

        getOrderConfirmViewModel().processFailLiveData.observe(this, Observer {
            it?.let {
                handleProcessFail(it)
            }
        })

        init(mRecord.language.code)
    }

    /**
     * A null or empty message falls back to the generic create-order failure text.
     */
    private fun onPayConfirmFail(msg: String? = null) {
        if (msg.isNullOrEmpty()) {
            TextToast.show(R.string.tip_create_order_fail)
        } else {
            TextToast.show(msg!!)
        }
    }

    /**
     * Averages the progress of all items, so two items at 0.4 and 0.8 give 0.6. The summed
     * totalSize picks the size of one animation step. All-processed is checked before any-failed,
     * so a finished list never shows the fail view.
     */
    private fun handleProgressItemsState(progressItems: List<OrderConfirmViewModel.ProgressRecord>) {
        if (progressItems.isEmpty()) return
        val allSuccess = progressItems.all { it.processed }
        val hasFail = progressItems.any { it.hasProcessError }
        val progress = progressItems.map { it.progress }.sum() / progressItems.size
        val totalSize = progressItems.map { it.totalSize }.sum()

        log("handleProgress processed=$allSuccess , progress=$progress")

        if (allSuccess) {
            mUploadSuccess = true
            // Example: a step of 0.01 at progress 0.5 leaves 0.5, which exceeds 0.1. The step then
            // becomes 0.1, so the remaining distance takes five steps.
            if (1 - mUploadProgressView.getProgress() > mUploadProgressView.getStep() * 10) {
                // 如果剩余的加载量较大，则加大步长使动画尽快结束
                mUploadProgressView.setStep((1 - mUploadProgressView.getProgress()) / 5)
            }

            // The callback is attached before setProgress(1f), so it is in place when the bar
            // reaches the end. It swaps the uploading icon for the success animation.
            mUploadProgressView.setCompleteCallback(object : GradientView.CompleteCallback {
                override fun onComplete() {
                    mLlUploadingState.show()
                    mIvUploading.hide()
                    mLottieSuccess.show()
                    // start the success animation
                    mLottieSuccess.playAnimation()
                    mTvUploadState.setText(R.string.label_upload_success)
                }
            })
            mUploadProgressView.setProgress(1f)
            // Runs while the bar is still animating; it may update the duration and the pay
            // request, or enable submit directly.
            updateRecordTime(progressItems)
        } else if (hasFail) {   // 存在失败的，进入失败UI
            mUploadProgressView.setProgress(0f)
            showFailView()
        } else if (progress > 0) {
            mUploadProgressView.updateStepFromSize(totalSize)
            // Capped at 0.98 so the bar reaches full only in the all-processed branch; for
            // example, 0.99 shows as 0.98.
            mUploadProgressView.setProgress(if (progress >= 0.98f) 0.98f else progress)
            mTvUploadState.setText(R.string.uploading_1)
        }
    }

    /**
     * Looks up mRecord's entry by localId among the processed items.
     */
    private fun updateRecordTime(progressItems: List<OrderConfirmViewModel.ProgressRecord>) {
        // 用转写得到的实际时长更新录音时长
        val record = progressItems.firstOrNull {
            it.localId == mRecord.localId
        }
        // A positive processed duration replaces the stored one on the record and on screen, and
        // is sent to OrderPayViewModel; this branch does not enable submit itself. Without one,
        // the old duration stays and submit is enabled at once.
        if (record != null && record.durationInMS > 0) {
            log("updateRecordTime durationInMs=${record.durationInMS}")
            mRecord.durationInMS = record.durationInMS
            mRecordDurationMs = record.durationInMS
            findViewById<TextView>(R.id.tv_duration).text = TimeUtil2.formatSeconds(PayUtils.toCeilSeconds(mRecordDurationMs))
            mOrderPayViewModel.setLanguageAndNeedPayTime(mRecord.language.code, PayUtils.toCeilSeconds(mRecordDurationMs), false)
        } else {
            // 获取不到实际的转写时长，不再对时间进行更新
            enableSubmitButton()
        }
    }

    /**
     * Registers the JS bridge handlers and the lifecycle observer by class name before the
     * purchase page opens. A RESULT_OK return for REQUEST_CODE_START_PAY refreshes the duration
     * cards.
     */
    private fun startPayActivity() {
        JsBridgeRegistry.getInstance().addJsBridgeName(CashierJsHandler::class.java.canonicalName)
        JsBridgeRegistry.getInstance().addJsBridgeName(ClientInfoHandler::class.java.canonicalName)
        WebActivityLifecycleObservable.addObserver(BuyCardObserver::class.java.canonicalName)
        val builder = WebViewActivity.IntentBuilder(this)
        builder.setUrl(AppHost.buyUrl)
        builder.setTitle(this.getString(R.string.web_activity_title_purchase_cards))
        builder.setShowWebTitle(true)
        startActivityForResult(builder.buildIntent(), REQUEST_CODE_START_PAY)
    }

    /**
     * Reverses enableSubmitButton. It disables submit, hides the remit text, slides the button
     * back to translationX 0 over 300 ms and sets its width to 200 dp.
     */
    private fun disableSubmitButton() {
        log("disableSubmitButton")
        changeSubmitStatus(false)
        mTvRemitResult.hide()
        val animator = ObjectAnimator.ofFloat(mBtnBeginTrans, "translationX", mBtnBeginTrans.translationX, 0f)
        animator.duration = 300L
        animator.start()

        val layoutParams = mBtnBeginTrans.layoutParams
        layoutParams.width = dpToPx(200f)
        mBtnBeginTrans.layoutParams = layoutParams
    }

    /**
     * Does nothing when the last card request failed. Otherwise it enables submit and animates the
     * button over 500 ms. Once mNeedBuyDurationCard is known, it sets the label and click action
     * to either purchasing cards or starting transcription.
     */
    private fun enableSubmitButton() {
        log("enableSubmitButton cardRequestStatus:${mOrderPayViewModel.durationCardRequestStateLiveData.value} , isEnable:${mBtnBeginTrans.isEnabled}")
        // 网络请求异常，这个时候不再开启
        if (mOrderPayViewModel.durationCardRequestStateLiveData.value == PayStatus.FAILED) {
            return
        }
        mTvRemitResult.show()
        changeSubmitStatus(true)
        // Example for a 1080 px wide screen at 3 px per dp: (1080 − 480) / 2 − 60 = 240 px to the
        // right.
        val translationX = (getScreenWidth(this) - dpToPx(160f)) / 2 - dpToPx(20f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mBtnBeginTrans, "translationX", mBtnBeginTrans.translationX, translationX.toFloat()),
                ObjectAnimator.ofFloat(mBtnBeginTrans, "alpha", 0.5f, 1f),
                ObjectAnimator.ofFloat(mTvRemitResult, "alpha", 0f, 1f),
                ValueAnimator.ofInt(mBtnBeginTrans.width, dpToPx(160f)).apply {
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        val layoutParams = mBtnBeginTrans.layoutParams
                        layoutParams.width = value
                        mBtnBeginTrans.layoutParams = layoutParams
                    }
                }
        )
        animatorSet.duration = 500L
        animatorSet.start()
        if (mNeedBuyDurationCard != null) {
            // Purchase mode shows a red hint, and the button opens the purchase page.
            if (mNeedBuyDurationCard!!) {
                mTvRemitResult.text = getString(R.string.label_not_enough_time)
                mTvRemitResult.setTextColor(ContextCompat.getColor(this@OrderConfirmActivity, R.color._ff3333))
                mBtnBeginTrans.setText(R.string.purchase_trans_card)

                PingbackManager.getInstance().reportPageShow("3")
                mBtnBeginTrans.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                    PingbackManager.getInstance().reportTabClick("83")
                    startPayActivity()
                }))
            } else {
                // Label priority: a first selected card with uses left, or a limit-free card,
                // means free. Otherwise a single card is labelled by its type, and several cards
                // get the general remit label. getSelectedCards() must be non-empty here, since
                // first() throws otherwise.
                mTvRemitResult.text =
                        if (mOrderPayViewModel.getSelectedCards().first().remainingCount > 0) {
                            // 选中卡还有剩余次数时显示免费转写
                            getString(R.string.label_free_trans)
                        } else if (mOrderPayViewModel.isSelectLimitFreeCard()) {
                            getString(R.string.label_free_trans)
                        } else {
                            if (mOrderPayViewModel.getSelectedCards().size == 1) {
                                if (PaymentManager.isCareFreeTransCard(mOrderPayViewModel.getSelectedCards()[0].sourceType))
                                    getString(R.string.label_care_free_trans_card)
                                else if (mOrderPayViewModel.getSelectedCards().first().sourceType.contains("VIP_GIFT")) {
                                    getString(R.string.label_remit)
                                } else {
                                    getString(R.string.label_remit_from_duration_card)
                                }
                            } else getString(R.string.label_remit)
                        }
                mTvRemitResult.setTextColor(ContextCompat.getColor(this@OrderConfirmActivity, R.color._5454ff))
                mBtnBeginTrans.setText(R.string.label_start_trans)

                PingbackManager.getInstance().reportPageShow("2")
                mBtnBeginTrans.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                    // With no order yet, a new one is created. With an existing order, its server
                    // state is checked instead, so a repeat tap after order creation does not call
                    // createOrder again.
                    if (!NetworkUtils.hasConnectedNetwork(applicationContext)) {
                        TextToast.show(R.string.commit_network_error)
                    } else {
                        if (mOrderInfo != null) checkOrderState()
                        else getOrderConfirmViewModel().createOrder()
                    }
                }))
            }
        }
    }

    /**
     * The field row is shown only for that one language code; getOrderCommitReportParams applies
     * the same check to the domain value.
     */
    private fun updateField() {
        if (mRecord.language.code == "zh-cmn-Hans-CN"){
            mClRecordField.show()
            mTvField.text = mRecord.field.displayName
        }else{
            mClRecordField.hide()
        }
    }

    /**
     * Sets up the card section for the given language. The remit row opens the card chooser, the
     * pay view model gets the language and the seconds from toCeilSeconds, and the card and
     * confirm states are observed. Both modes call it last in their setup.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun init(languageCode: String) {
        findViewById<LinearLayout>(R.id.ll_remit_detail_value).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            // The chooser gets the cards other than the limit-free card; if there are none, a
            // toast shows instead.
            if (mOrderPayViewModel.getCardsExcludeLimitFreeCard().isNotEmpty()) {
                ChooseDurationCardActivity.start(this@OrderConfirmActivity,
                        ArrayList(mOrderPayViewModel.getCardsExcludeLimitFreeCard()),
                        PayUtils.toCeilSeconds(mRecordDurationMs), REQUEST_CODE_TO_DURATION_CARD)
            } else {
                TextToast.show(getString(R.string.no_duration_card))
            }
        }))

        // The row stays unclickable until a card result enables it. The touch dimming checks the
        // same flag, so a locked row gives no feedback.
        mLlAssetRemitDetail.isClickable = false
        findViewById<LinearLayout>(R.id.ll_remit_detail_value).setOnTouchListener { _, event ->
            if (mLlAssetRemitDetail.isClickable)
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        mTvRemitName.alpha = 0.5f
                    }
                    else -> {
                        mTvRemitName.alpha = 1f
                    }
                }
            false
        }
        // Before cards arrive nothing is deducted, and the total equals the whole duration.
        mTvDurationRemit.text = TimeUtil2.formatSeconds(0)
        mTvDurationTotal.text = TimeUtil2.formatSeconds(PayUtils.toCeilSeconds(mRecordDurationMs))

        // 拉取支付时长卡
        mOrderPayViewModel = ViewModelProviders.of(this@OrderConfirmActivity)
                .get(OrderPayViewModel::class.java)

        mOrderPayViewModel.setLanguageAndNeedPayTime(languageCode, PayUtils.toCeilSeconds(mRecordDurationMs))
        mOrderPayViewModel.durationCardRequestStateLiveData.observe(this, Observer {
            it?.apply {
                handleAssetRequestResult(this)
            }
        })
        mOrderPayViewModel.confirmTransOrderStateLiveData.observe(this, Observer { result ->
            result?.also {
                handleConfirmState(it)
            }
        })
        mBtnAssetRequestRetry.setOnClickListener(ThrottledClickListener(View.OnClickListener {
            mOrderPayViewModel.refreshDurationCards()
        }))
    }

    /**
     * LOADING shows the spinner only after an earlier failure. SUCCESS recomputes the deduction.
     * FAILED marks cards as needing purchase and shows retry. Other states are ignored.
     */
    private fun handleAssetRequestResult(cardListRequestState: PayStatus) {
        when (cardListRequestState) {
            PayStatus.LOADING -> {
                showAssetRequestLoading()
            }
            PayStatus.SUCCESS -> {
                showAssetRequestSuccess()
            }
            PayStatus.FAILED -> {
                mNeedBuyDurationCard = true
                showAssetRequestFail()
            }
            else -> {
            }
        }
    }

    /**
     * Creates the view model on first use; later calls return the same one.
     */
    private fun getOrderConfirmViewModel(): OrderConfirmViewModel {
        if (!::mOrderConfirmViewModel.isInitialized) {
            mOrderConfirmViewModel = ViewModelProviders.of(this@OrderConfirmActivity)
                    .get(OrderConfirmViewModel::class.java)
        }
        return mOrderConfirmViewModel
    }

    /**
     * True shows the fail view and disables submit; false restores the uploading view.
     */
    private fun handleProcessFail(hasProcessFail: Boolean) {
        if (hasProcessFail) {
            showFailView()
            disableSubmitButton()
        } else {
            hideFailView()
        }
    }

    /**
     * Stops the success animation so it cannot play over the failed state.
     */
    private fun showFailView() {
        mHasFailed = true
        // stop the success animation
        mLottieSuccess.cancelAnimation()
        mLlUploadingState.hide()
        mLlUploadFailState.show()
        mUploadProgressView.hide()
        mUploadFailedView.show()
    }

    /**
     * Shown while uploading: the same title plus a content line. Confirming finishes the activity.
     */
    private fun showCancelUploadDialog() {
        if (mCancelUploadDialog == null) {
            mCancelUploadDialog = CustomDialog(this).apply {
                this.setTitle(R.string.exit_confirm_dialog_title)
                this.setContentTextRes(R.string.exit_confirm_dialog_content)
                initExitDialog(this)
            }
        }
        mCancelUploadDialog?.apply {
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * Shown after the upload finished or failed, with the title only.
     */
    private fun showExitConfirmDialog() {
        if (mExitConfirmDialog == null) {
            mExitConfirmDialog = CustomDialog(this).apply {
                this.setTitle(R.string.exit_confirm_dialog_title)
                this.hideContent()
                initExitDialog(this)
            }
        }
        mExitConfirmDialog?.apply {
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * Also sets the retry flag, so later LOADING states show the spinner.
     */
    private fun showAssetRequestFail() {
        mAssetRequestRetry = true
        mClRecordRemitDetail.hide()
        mLlAssetRemitDetail.hide()
        mProgressBarAssetRequest.hide()
        mBtnAssetRequestRetry.show()
        mLlAssetRequest.show()
        mIvArrowAsset.show()
    }

    private fun hideFailView() {
        mHasFailed = false
        mLlUploadingState.show()
        mUploadProgressView.show()
        mLlUploadFailState.hide()
        mUploadFailedView.hide()
    }

    private fun showAssetRequestLoading() {
        // The first load shows no spinner; only a load after a failure does.
        if (!mAssetRequestRetry) return
        mClRecordRemitDetail.hide()
        mLlAssetRemitDetail.hide()
        mLlAssetRequest.show()
        mIvArrowAsset.hide()
        mProgressBarAssetRequest.show()
        mBtnAssetRequestRetry.hide()
    }

    /**
     * Derives the deduction from the selected cards and sets mNeedBuyDurationCard and
     * mRemitDurationMs. Styles are reset first, because a repeat call may follow a different
     * earlier state.
     */
    private fun showAssetRequestSuccess() {
        mLlAssetRemitDetail.isClickable = true
        mLlAssetRemitDetail.show()
        mLlAssetRequest.hide()
        mTvRemitName.setTextColor(resources.getColor(R.color._333333))
        mTvRemitName.setPadding(0, 0, 0, 0)
        mTvRemitName.setBackgroundResource(0)
        mTvRemitName.gravity = Gravity.END
        val timeCardList = mOrderPayViewModel.getDurationCards().filter { it.selected }
        mRemitDurationMs = 0L
        // 无可使用时长卡的情况
        if (timeCardList.isEmpty()) {
            // With no usable cards at all, the row reads zero and is locked. With cards but none
            // chosen, it asks for a choice and stays clickable.
            if (mOrderPayViewModel.getCardsExcludeLimitFreeCard().isEmpty()) {
                mTvRemitName.text = getString(R.string.consume_zero)
                mIvArrowAsset.hide()
                mLlAssetRemitDetail.isClickable = false
                mTvRemitName.setTypeface(mTvRemitName.typeface, Typeface.NORMAL)
            } else {
                mTvRemitName.text = getString(R.string.not_choose_card)
                mIvArrowAsset.show()
                mTvRemitName.setTypeface(mTvRemitName.typeface, Typeface.BOLD)
            }
            mClRecordRemitDetail.hide()
            // With nothing selected, the full duration must be paid, so submit becomes the
            // purchase action.
            mNeedBuyDurationCard = true
            mTvDurationTotal.text = TimeUtil2.formatSeconds(PayUtils.toCeilSeconds(mRecordDurationMs))
        } else {
            mClRecordRemitDetail.show()
            // A selected limit-free card locks the row, so the chooser cannot be opened from it.
            if (mOrderPayViewModel.limitFreeCardSelected()) {
                mLlAssetRemitDetail.isClickable = false
                mIvArrowAsset.hide()
            } else {
                mLlAssetRemitDetail.isClickable = true
                mIvArrowAsset.show()
            }
            mTvRemitName.setTextColor(ContextCompat.getColor(this@OrderConfirmActivity, R.color._2a2afe))
            mTvRemitName.setBackgroundResource(R.drawable.ic_order_confirm_duration_card)
            mTvRemitName.setPadding(StatusBarUtils.dipToPx(this, 13f), 0, StatusBarUtils.dipToPx(this, 13f), 0)
            mTvRemitName.gravity = Gravity.CENTER

            // 一张卡时的情况
            if (timeCardList.size == 1) {
                mTvRemitName.setTypeface(mTvRemitName.typeface, Typeface.BOLD)
                mTvRemitName.text = timeCardList.first().title
                if (PaymentManager.isCareFreeTransCard(timeCardList[0].sourceType)) {
                    mTvRemitName.setTextColor(resources.getColor(R.color._853913))
                    mTvRemitName.setBackgroundResource(R.drawable.ic_order_confirm_card_free)
                }
                if (mOrderPayViewModel.hasEnoughCard()) {
                    // With enough cards, a card that has uses left shows a deduction of one use;
                    // otherwise the full duration is shown as deducted.
                    mTvDurationRemit.text = if (timeCardList.first().remainingCount > 0) "-1次" else
                        "-${TimeUtil2.formatSeconds(PayUtils.toCeilSeconds(mRecordDurationMs))}"
                    mTvDurationTotal.text = getString(R.string.text_default_remit_duration)
                    mRemitDurationMs = mRecordDurationMs
                    mNeedBuyDurationCard = false
                } else {
                    // Not enough cards: the selected cards' durationSec values are summed as
                    // seconds and subtracted from the record's seconds. Example: 126 s of audio
                    // and one 60 s card show 60 s deducted, 66 s to pay, and mRemitDurationMs of
                    // 60000.
                    var allFeeMs = 0
                    timeCardList.forEach { card ->
                        allFeeMs += card.durationSec.toInt()
                    }
                    mTvDurationRemit.text = getString(R.string.text_remit_duration, TimeUtil2.formatSeconds(allFeeMs))
                    mTvDurationTotal.text = TimeUtil2.formatSeconds(PayUtils.toCeilSeconds(mRecordDurationMs) - allFeeMs)
                    mRemitDurationMs = allFeeMs * 1000L
                    mNeedBuyDurationCard = true
                }
            } else {    // 多张时长卡的情况
                // Several cards use the same enough or not-enough split as one card, but the row
                // reads as multiple cards selected.
                mTvRemitName.setTypeface(mTvRemitName.typeface, Typeface.BOLD)
                mTvRemitName.text = getString(R.string.multi_cards_choosen)
                if (mOrderPayViewModel.hasEnoughCard()) {
                    mTvDurationRemit.text = getString(R.string.text_remit_duration, TimeUtil2.formatSeconds(PayUtils.toCeilSeconds(mRecordDurationMs)))
                    mTvDurationTotal.text = getString(R.string.text_default_remit_duration)
                    mRemitDurationMs = mRecordDurationMs
                    mNeedBuyDurationCard = false
                } else {
                    // 算出所有可使用的时长卡的时长之和，以便能抵扣一部分的时间
                    var allFeeMs = 0
                    timeCardList.forEach { card ->
                        allFeeMs += card.durationSec.toInt()
                    }
                    mTvDurationRemit.text = getString(R.string.text_remit_duration, TimeUtil2.formatSeconds(allFeeMs))
                    mTvDurationTotal.text = TimeUtil2.formatSeconds(PayUtils.toCeilSeconds(mRecordDurationMs) - allFeeMs)
                    mRemitDurationMs = allFeeMs * 1000L
                    mNeedBuyDurationCard = true
                }
            }
        }
        // Submit is enabled only once the upload has also finished.
        if (mUploadSuccess) {
            enableSubmitButton()
        }
    }

    /**
     * Shows errorMsg with a retry button that cancels and restarts processing.
     * mOrderConfirmViewModel must already be created, since it is read directly.
     */
    @MainThread
    private fun retryUploadAndCommit(recordId: String, errorMsg: String) {
        val dialog = CustomDialog(this)
        dialog.setContentText(errorMsg)
        dialog.setLeftButtonTextRes(R.string.cancel)
        dialog.setRightButtonText(R.string.label_retry_commit_order)
        dialog.setOnClickButtonLeftListener(View.OnClickListener {
            dialog.dismiss()
        })
        dialog.setOnClickButtonRightListener(ThrottledClickListener(View.OnClickListener {
            dialog.dismiss()
            mOrderConfirmViewModel.cancelProcessTasks()
            mOrderConfirmViewModel.preProcessAll()
        }))
        dialog.show()
    }

    private fun initExitDialog(customDialog: CustomDialog) {
        customDialog.setLeftButtonTextRes(R.string.cancel)
        customDialog.setRightButtonText(R.string.confirm)
        // Not cancelable, so only the two buttons close it; the right one also finishes the
        // activity.
        customDialog.setCancelable(false)
        customDialog.setOnClickButtonLeftListener(ThrottledClickListener(View.OnClickListener {
            customDialog.dismiss()
        }))
        customDialog.setOnClickButtonRightListener(ThrottledClickListener(View.OnClickListener {
            customDialog.dismiss()
            finish()
        }))
    }

    /**
     * On success the order is kept in mOrderInfo and payment is confirmed straight away, leaving
     * the loading dialog up for the confirm step. On an error or any other status, the dialog
     * closes and submit is re-enabled.
     */
    private fun handleCreateOrderState(createOrderState: LoadStateWithData<CreateTransOrderResponse>) {
        if (createOrderState.loading) {
            showLoadingDialog()
        } else if (createOrderState.loaded) {
            if (createOrderState.hasError) {
                mLoadingDialog?.dismiss()
                TextToast.show(createOrderState.msg ?: getString(R.string.submit_transfer_fail))
                changeSubmitStatus(true)
            } else {
                if (createOrderState.value?.status?.code == "SUCCESS" &&
                        createOrderState.value.order != null) {
                    mOrderInfo = SimpleOrderInfo(createOrderState.value.order, createOrderState.value.status)
                    mOrderPayViewModel.confirmPay(mOrderInfo!!, getOrderCommitReportParams(mOrderInfo!!))
                } else if (createOrderState.value?.status?.code == "RECORD_NOT_EXIST") {
                    // A server-provided message is preferred over the local fallback.
                    val message = PayUtils.serverErrorMessages["RECORD_NOT_EXIST"] ?: getString(R.string.toast_create_order_fail_re_upload)

                    mLoadingDialog?.dismiss()
                    message?.also {
                        TextToast.show(message)
                    }
                    // 更新原先上传的数据
                    getOrderConfirmViewModel().setItemsUnProcessed(createOrderState.value.order?.failRecordIds)
                    changeSubmitStatus(true)
                } else {
                    mLoadingDialog?.dismiss()
                    changeSubmitStatus(true)
                }
            }
        }
    }

    /**
     * Loading reuses the dialog if one exists. Every loaded outcome goes through dismissLoading,
     * so the dialog stays up for at least 500 ms.
     */
    private fun handleConfirmState(confirmOrderState: LoadStateWithData<ConfirmTransOrderResponse>) {
        if (confirmOrderState.loading) {
            if (mLoadingDialog == null) {
                showLoadingDialog()
            } else if (mLoadingDialog?.isShowing == false) {
                mLoadingDialog?.show()
            }
        } else if (confirmOrderState.loaded) {
            if (confirmOrderState.hasError) {
                dismissLoading(Runnable {
                    onPayConfirmFail(confirmOrderState.msg)
                    mLoadingDialog?.dismiss()
                    changeSubmitStatus(true)
                })
            } else {
                // Success needs a SUCCESS status, data and at least one record, and the first
                // record is synced before the progress screen opens. Anything short of that is
                // handled as a generic failure below.
                if (confirmOrderState.value != null &&
                        confirmOrderState.value.status.code == "SUCCESS" &&
                        confirmOrderState.value.data != null) {
                    val recordSnap = confirmOrderState.value.data.records
                    if(!recordSnap.isNullOrEmpty()) {
                        getOrderConfirmViewModel().syncRecord(recordSnap.first()) {
                            dismissLoading(Runnable {
                                mLoadingDialog?.dismiss()
                                onPayConfirmSuccess(confirmOrderState.value.data)
                            })
                        }
                        // Returns so the failure path below does not also run.
                        return
                    }
                }
                dismissLoading(Runnable {
                    onPayConfirmFail()
                    mLoadingDialog?.dismiss()
                    changeSubmitStatus(true)
                })
            }
        }
    }

    /**
     * Keeps the loading dialog visible for at least 500 ms. Example: shown at 1000 and called at
     * 1200 gives a diff of 200, so the runnable is posted with a 300 ms delay.
     */
    private fun dismissLoading(runnable: Runnable) {
        val diff = SystemClock.uptimeMillis() - mLoadingDialogShowTime
        val minDelay = 500L
        if (diff > minDelay) {
            mHandler.post(runnable)
        } else {
            mHandler.postDelayed(runnable, minDelay - (SystemClock.uptimeMillis() - mLoadingDialogShowTime))
        }
    }

    /**
     * Called from submit when an order exists. A found order opens the progress screen. A failed
     * lookup closes the dialog and, unless the activity is finishing, offers to restart
     * processing.
     */
    private fun checkOrderState() {
        showLoadingDialog(getString(R.string.tip_check_order_status))
        getOrderConfirmViewModel().getOrder(mOrderInfo!!.orderId,
                { order ->
                    dismissLoading(Runnable {
                        mLoadingDialog?.dismiss()
                        onPayConfirmSuccess(order)
                    })
                }) {
            // The failure path posts all its UI work to the main thread instead of touching views
            // directly.
            mHandler.post { mLoadingDialog?.dismiss() }
            if(isFinishing) return@getOrder
            val recordId = mOrderInfo!!.recordSnaps.first().recordId
            retryUploadAndCommitOnUIThread(recordId, getString(R.string.tip_order_get_fail))
        }
    }

    /**
     * Creates a new dialog on every call and replaces the stored reference, then records the show
     * time for dismissLoading.
     */
    private fun showLoadingDialog(msg: String = getString(R.string.order_creating)) {
        mLoadingDialog = LoadingDialog(this)
        mLoadingDialog?.setMessage(msg)
        mLoadingDialog?.playAnimation("lottie/lottie_center_dialog_logo.json")
        mLoadingDialog?.disableAutoDismiss()
        mLoadingDialog?.show()
        mLoadingDialogShowTime = SystemClock.uptimeMillis()
    }

    /**
     * Builds the report fields passed with confirmPay. asset_id joins the selected card ids with
     * commas, so ids a and b give "a,b", and it stays empty with no cards. dect_type is whatever
     * label the remit row currently shows.
     */
    private fun getOrderCommitReportParams(orderInfo: SimpleOrderInfo): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["asset_id"] = ""
        val cardIds = arrayListOf<String>()
        mOrderPayViewModel.getSelectedCards().forEach { cardIds.add(it.cardId) }
        val size = cardIds.size
        cardIds.forEachIndexed { index, value ->
            map["asset_id"] += value
            if (index < size - 1) map["asset_id"] += ","
        }
        map["lang"] = mRecord.language.displayName
        map["domain"] = if (mRecord.language.code == "zh-cmn-Hans-CN") mRecord.field.displayName else ""
        map["record_dura"] = mRecordDurationMs.toString()
        map["dect_type"] = mTvRemitName.text.toString()
        map["dect_dura"] = mRemitDurationMs.toString()
        map["order_id"] = orderInfo.orderId
        map["order_time"] = orderInfo.date.toString()
        return map
    }

    /**
     * Opens the progress screen for the order and closes this one.
     */
    private fun onPayConfirmSuccess(order: TransOrder) {
        TransProgressDetailActivity.launch(this, order)
        finish()
    }

    /**
     * Only RESULT_OK results are handled; a cancelled child screen changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_TO_LANGUAGE -> {
                    if (data != null) {
                        val selectedLanguageCode = data.getStringExtra("result_language_code")
                        // An unchanged or unknown language code leaves everything as it is.
                        if (selectedLanguageCode == mRecord.language.code) {
                            return
                        }
                        selectedLanguageCode?.let {
                            val selectedLanguage = DataRepository.getLanguage(selectedLanguageCode)
                            selectedLanguage?.let {
                                mRecord.language = selectedLanguage
                                mTvLanguage.text = mRecord.language.displayName
                                updateField()
                                // A language change updates the view model's item and re-sends the
                                // pay time for the new language code. The field row's visibility
                                // follows the language.
                                getOrderConfirmViewModel().setLanguageAndField(mRecord.localId, mRecord.language, mRecord.field)

                                mOrderPayViewModel.setLanguageAndNeedPayTime(mRecord.language.code, PayUtils.toCeilSeconds(mRecordDurationMs))
                            }
                        }
                    }
                }
                REQUEST_CODE_TO_FIELD -> {
                    if (data != null) {
                        // This key matches FieldSelectActivity.RESULT_KEY_SELECTED_FIELD_CODE.
                        val selectedFieldCode = data.getStringExtra("result_key_selected_field_code")
                        if (selectedFieldCode == mRecord.field.code) {
                            return
                        }
                        selectedFieldCode?.let {
                            val selectedField = DataRepository.getField(selectedFieldCode)
                            selectedField?.let {
                                mRecord.field = selectedField
                                updateField()
                                // A field change updates the item but does not re-send the pay
                                // time.
                                getOrderConfirmViewModel().setLanguageAndField(mRecord.localId, mRecord.language, mRecord.field)
                            }
                        }
                    }
                }
                REQUEST_CODE_TO_DURATION_CARD -> {
                    // 从时长卡选择页返回，更新选中的时长卡
                    val durationCards: ArrayList<DurationCard>? = data!!.getParcelableArrayListExtra("result_key_duration_cards")
                    if (durationCards != null) {
                        // The chooser's selection is handed to the pay view model.
                        mOrderPayViewModel.setDurationCards(durationCards)
                    }
                }
                REQUEST_CODE_START_PAY -> {
                    // 从H5支付完成之后，进行的操作
                    mOrderPayViewModel.refreshDurationCards()
                }
            }
        }
    }

    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    /**
     * Back never finishes directly; it goes through the exit dialog.
     */
    override fun onBackPressed() {
        showCancelTransferDialog()
    }

    /**
     * A finished or failed upload gives the short exit dialog; a running upload gives the one with
     * a content line.
     */
    private fun showCancelTransferDialog() {
        if (mUploadSuccess || mHasFailed) {
            showExitConfirmDialog()
        } else {
            showCancelUploadDialog()
        }
    }

    /**
     * Inflates the layout that every findViewById in this class reads.
     */
    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.activity_order_confirm_new)
    }

    private fun retryUploadAndCommitOnUIThread(recordId: String, errorMsg: String) {
        ThreadUtils.runOnMainThread(Runnable {
            retryUploadAndCommit(recordId, errorMsg)
        })
    }
}
