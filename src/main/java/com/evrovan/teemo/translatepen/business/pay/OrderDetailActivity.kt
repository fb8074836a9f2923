/*
 * Shows one payment order's details and, depending on the order's state, offers closing, paying or
 * deleting it. It is started with a SimpleOrderInfo in the intent; restoreState reads it, hands it
 * to OrderDetailViewModel and observes four LiveData streams: order info, close result, delete
 * result and payment countdown. Each order update redraws the state header, action buttons, amount
 * card and record list, while the close and delete results drive a loading dialog and toasts. The
 * view model refreshes the order only between onResume and onPause, and restoreState must have
 * assigned viewModel before those run.
 */
package com.evrovan.teemo.translatepen.business.pay

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.device.DisplayUtils
import app.filequeue.getLoading
import app.filequeue.toast
import app.filequeue.viewById
import app.pay.model.LoadState
import app.pay.model.PayUtils
import app.pay.model.PaymentManager
import app.ui.dialog.CustomDialog
import app.ui.listener.ThrottledClickListener
import app.ui.loading.LoadingDialog
import app.ui.loading.MessageDialog
import app.util.ToastUtils
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.teemo.translatepen.R
import app.interaction.UserInteractionTracker
import ui.titlebar.TitleBarConfig

class OrderDetailActivity : BaseActivity() {
    companion object {
        /**
         * Stores the order under "intent_key_order_info", the same key restoreState reads back, so
         * both must stay identical.
         */
        fun jumpToOrderDetail(activity: Activity, orderInfo: SimpleOrderInfo) {
            activity.startActivity(Intent(activity, OrderDetailActivity::class.java).putExtra("intent_key_order_info", orderInfo))
        }
    }

    /**
     * Assigned in restoreState; lifecycle callbacks and every button handler read it afterwards.
     */
    private lateinit var viewModel: OrderDetailViewModel
    /**
     * Order snapshot from the launch intent; the date, audio count and duration shown come from
     * this copy, not from refreshed data.
     */
    private var orderInfo: SimpleOrderInfo? = null

    /**
     * Each view is nullable, so every update uses ?. and a view absent from the layout just skips
     * that update.
     */
    private val orderStateIcon: ImageView? by viewById(R.id.order_state_icon)
    private val orderStateText: TextView? by viewById(R.id.order_state)
    private val orderStateTip: TextView? by viewById(R.id.order_state_tip)
    private val orderNumText: TextView? by viewById(R.id.order_num)
    private val orderDateText: TextView? by viewById(R.id.order_date)
    private val orderAudioCountText: TextView? by viewById(R.id.order_audio_count)
    private val orderDurationText: TextView? by viewById(R.id.order_duration)
    private val paidDurationCard: TextView? by viewById(R.id.paid_duration_card)
    private val paidDurationLabel: TextView? by viewById(R.id.label_paid_duration_card)
    private val positiveButton: TextView? by viewById(R.id.positive_btn)
    private val negativeButton: TextView? by viewById(R.id.negative_btn)
    private val recordList: RecyclerView? by viewById(R.id.record_list)

    private var loadingDialog: LoadingDialog? = null

    private val recordListAdapter = OrderRecordListAdapter()

    /**
     * Keeps the orderState of the latest update; starts empty, so the first update always differs.
     */
    private var lastState = ""

    /**
     * Null emissions are ignored, so the screen keeps the last drawn order.
     */
    private val orderInfoLiveDataObserver = Observer<SimpleOrderInfo> {
        if (it != null) {
            handleOrderInfoChanged(it)
        }
    }

    /**
     * Null is passed on; handleCountDownState leaves the tip untouched for it.
     */
    private val countDownLiveDataObserver = Observer<Long?> {
        handleCountDownState(it)
    }

    /**
     * Maps a LoadState to UI: loading shows the dialog, loaded dismisses it and toasts the error
     * message or the success text, anything else just dismisses. The page stays open after
     * closing, so the next order update redraws it as closed.
     */
    private val closeOrderStateObserver = Observer<LoadState> {
        if (it != null) {
            if (it.loading) {
                showLoadingDialog("...")
            } else if (it.loaded) {
                dismissLoadingDialog()
                if (it.hasError) {
                    ToastUtils.showLongToast(this, it.msg)
                } else {
                    ToastUtils.showLongToast(this, getString(R.string.close_order_success))
                }
            } else {
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Same mapping as for closing, except a successful delete also finishes the activity because
     * the order no longer exists.
     */
    private val deleteOrderStateObserver = Observer<LoadState> {
        if (it != null) {
            if (it.loading) {
                showLoadingDialog("...")
            } else if (it.loaded) {
                dismissLoadingDialog()
                if (it.hasError) {
                    ToastUtils.showLongToast(this, it.msg)
                } else {
                    ToastUtils.showLongToast(this, getString(R.string.delete_order_success))
                    finish()
                }
            } else {
                dismissLoadingDialog()
            }
        }
    }


    /**
     * Records the touch before the default handling runs.
     */
    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }

    /**
     * Creates the dialog once and reuses it until dismissed; it is non-cancelable so the user
     * can't dismiss it while a request runs, and its message is reset on every call.
     */
    private fun showLoadingDialog(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = getLoading(msg)
        }
        loadingDialog?.setCancelable(false)
        loadingDialog?.setMessage(msg)
        loadingDialog?.show()
    }

    /**
     * Dropping the reference makes the next showLoadingDialog build a fresh dialog.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the order is polled only while the page is in the foreground.
        viewModel.stopRefreshOrder()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startRefreshOrder()
    }

    /**
     * Sets the title and a back button with a 10 dp start margin that finishes the activity.
     */
    private fun initTitleBar() {
        val titleBar =  findViewById<TitleBar>(R.id.tb_header)
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.order_detail))
            val backButton = TitleBarConfig.createBackButton(applicationContext)
            if (backButton != null) {
                backButton.marginStart = DisplayUtils.dpToPxInt(10)
                backButton.clickListener = FinishActivityClickListener(titleBar, this@OrderDetailActivity)
                titleBar.setLeftItem(backButton)
            }
        }
    }

    /**
     * Asks before deleting; confirming dismisses the dialog and calls deleteOrder, whose outcome
     * arrives through deleteOrderStateObserver. Cancel only dismisses.
     */
    private fun showDeleteConfirmDialog() {
        val builder = MessageDialog.Builder(this)
        builder.setTitle(getString(R.string.order_delete_confirm_dialog_title))
        builder.setContent(getString(R.string.order_delete_confirm_dialog_content))
        builder.setPositiveButton(getString(R.string.order_delete_confirm_dialog_positive),
                object : MessageDialog.OnConfirmListener {
                    override fun onConfirm(dialog: MessageDialog, inputText: String) {
                        dialog.dismiss()
                        viewModel.deleteOrder()
                    }
                })
        builder.setNegativeButton(getString(R.string.order_delete_confirm_dialog_negative), DeleteOrderCancelListener())
        val dialog = builder.build()
        dialog.show()
    }

    /**
     * Splits milliseconds with integer division: 125000 gives 2 minutes and 125 % 60 = 5 seconds,
     * using the minute format; 45000 gives 0 minutes, so the seconds-only format shows 45. Null or
     * negative values leave the tip as it was.
     */
    private fun handleCountDownState(ms: Long?) {
        if (ms != null && ms >= 0) {
            val leftMinute = ms / (60 * 1000)
            val leftSeconds = ms / 1000 % 60
            if (leftMinute > 0) {
                orderStateTip?.text = String.format(getString(R.string.count_down_format_detail_page), leftMinute, leftSeconds)
            } else {
                orderStateTip?.text = String.format(getString(R.string.count_down_format_detail_page_no_min), leftSeconds)
            }
        }
    }

    /**
     * Redraws the page for the order's state string; a state outside the four handled cases leaves
     * the header, buttons and amount card as they were but still updates the order number and
     * record list.
     */
    private fun handleOrderInfoChanged(info: SimpleOrderInfo) {

        when (info.orderState) {
            // 待付款
            "TOS_WAIT_PAY" -> {
                orderStateIcon?.setImageResource(R.drawable.ic_wait_pay)
                // ARGB literals exceed Int range as Long, so toInt() keeps the bit pattern that
                // setTextColor expects.
                orderStateText?.setTextColor(0xFFFF7B11.toInt())
                orderStateText?.text = getString(R.string.order_state_to_pay)
                // In this state the tip carries the countdown text, and the biases set next move
                // the icon and text up to make room for it.
                orderStateTip?.visibility = View.VISIBLE
                (orderStateText?.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.3f
                (orderStateIcon?.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.3f

                negativeButton?.visibility = View.VISIBLE
                // Throttled click opens a confirmation; confirming calls closeOrder, and the
                // result comes back through closeOrderStateObserver.
                negativeButton?.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                    val builder = MessageDialog.Builder(this)
                    builder.setTitle(getString(R.string.order_close_confirm_dialog_title))
                    builder.setContent(getString(R.string.order_close_confirm_dialog_content))
                    builder.setPositiveButton(getString(R.string.order_close_confirm_dialog_positive),
                            object : MessageDialog.OnConfirmListener {
                                override fun onConfirm(dialog: MessageDialog, inputText: String) {
                                    dialog.dismiss()
                                    viewModel.closeOrder()
                                }
                            })
                    builder.setNegativeButton(getString(R.string.order_close_confirm_dialog_negative), CloseOrderCancelListener())
                    val dialog = builder.build()
                    dialog.show()
                }))
                positiveButton?.visibility = View.VISIBLE
                positiveButton?.text = getString(R.string.to_pay)
                positiveButton?.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                    // Reads the newest value from the view model rather than the info captured
                    // when the listener was set, so a click after a refresh uses current data.
                    val orderInfo = viewModel.orderInfoLiveData.value
                    if (orderInfo != null) {
                        // More than one record snapshot blocks payment with a notice, e.g. 2
                        // snapshots shows the dialog, while 1 or 0 go on to OrderConfirmActivity.
                        if (orderInfo.recordSnaps.size > 1) {
                            val dialog = app.ui.dialog.CustomDialog(this)
                            dialog.applyTheme(false)
                            // Non-cancelable with the left button hidden, so only the right
                            // button, through OrderDialogDismissListener, closes it.
                            dialog.setCancelable(false)
                            dialog.setContentTextRes(R.string.tip_not_allow_multiple_transfer)
                            dialog.hideLeftButton()
                            dialog.setRightButtonText(R.string.know)
                            dialog.setOnClickButtonRightListener(OrderDialogDismissListener(dialog))
                            dialog.show()
                        } else {
                            // 可以确认订单
                            OrderConfirmActivity.launcher.startWithOrderInfo(this, orderInfo)
                        }
                    }
                }))

                // Unpaid and closed orders show timeNeedToPay under the need-pay label; completed
                // and transferring orders show timeActuallyPay instead.
                paidDurationLabel?.text = getString(R.string.need_pay)
                paidDurationCard?.text = PayUtils.formatDuration(info.timeNeedToPay)
            }
            // 已完成
            "TOS_TRANSFER_COMPLETE" -> {
                orderStateIcon?.setImageResource(R.drawable.ic_translate_complete)
                orderStateText?.setTextColor(0xFF30C030.toInt())
                orderStateText?.text = getString(R.string.order_state_transfer_complete)
                orderStateTip?.text = getString(R.string.order_state_transfer_complete_tip)

                // The tip is shown only if at least one record snapshot is in RTS_TRANSFER_FAILED;
                // otherwise it is hidden and the header is centered at bias 0.5.
                if (info.recordSnaps.none { it.state == "RTS_TRANSFER_FAILED" }) {
                    orderStateTip?.visibility = View.INVISIBLE
                    (orderStateText?.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.5f
                    (orderStateIcon?.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.5f
                } else {
                    orderStateTip?.visibility = View.VISIBLE
                    (orderStateText?.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.3f
                    (orderStateIcon?.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.3f
                }

                // A completed order can't be closed, only deleted.
                negativeButton?.visibility = View.GONE

                positiveButton?.visibility = View.VISIBLE
                positiveButton?.text = getString(R.string.delete_order)
                positiveButton?.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                    showDeleteConfirmDialog()
                }))

                paidDurationLabel?.text = getString(R.string.actually_pay)
                paidDurationCard?.text = PayUtils.formatDuration(info.timeActuallyPay)
            }
            // 支付完成（已进入转写状态）
            "TOS_TRANSFERRING" -> {
                orderStateIcon?.setImageResource(R.drawable.ic_paid)
                orderStateText?.setTextColor(0xFFFF7B11.toInt())
                orderStateText?.text = getString(R.string.order_state_transferring)
                orderStateTip?.visibility = View.INVISIBLE
                (orderStateText?.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.5f
                (orderStateIcon?.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.5f

                // While transferring, both actions are hidden, so the order can be neither closed
                // nor deleted here.
                negativeButton?.visibility = View.GONE
                positiveButton?.visibility = View.GONE

                paidDurationLabel?.text = getString(R.string.actually_pay)
                paidDurationCard?.text = PayUtils.formatDuration(info.timeActuallyPay)
            }
            // 订单已关闭
            "TOS_CLOSED" -> {
                orderStateIcon?.setImageResource(R.drawable.ic_order_close)
                orderStateText?.setTextColor(0xFF000000.toInt())
                orderStateText?.text = getString(R.string.order_state_order_close)
                orderStateTip?.visibility = View.INVISIBLE
                (orderStateText?.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.5f
                (orderStateIcon?.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.5f

                negativeButton?.visibility = View.GONE

                positiveButton?.visibility = View.VISIBLE
                positiveButton?.text = getString(R.string.delete_order)
                positiveButton?.setOnClickListener(ThrottledClickListener(View.OnClickListener {
                    showDeleteConfirmDialog()
                }))

                // A closed order still shows the amount that was due, not an amount paid.
                paidDurationLabel?.text = getString(R.string.need_pay)
                paidDurationCard?.text = PayUtils.formatDuration(info.timeNeedToPay)
            }
        }
        if (lastState != info.orderState) {
            lastState = info.orderState
        }
        // The order number follows each update, whereas the three fields below come from the
        // launch snapshot and never change while the page is open.
        orderNumText?.text = info.orderId
        orderInfo?.let {
            orderDateText?.text = PayUtils.formatDate(it.date)
            orderAudioCountText?.text = it.audioCount.toString()
            orderDurationText?.text = PayUtils.formatDuration(it.durationInSec)
        }
        // The whole record list is replaced on every update, which is why item animations are
        // turned off in restoreState.
        recordListAdapter.setData(info.recordSnaps)
    }

    /**
     * Builds the screen: loads the layout, reads the order, wires the view model and observers,
     * then the record list.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        orderInfo = intent.getParcelableExtra<SimpleOrderInfo>("intent_key_order_info")
        // Without an order there is nothing to show, so the activity closes and the rest of the
        // setup is skipped.
        if (orderInfo == null) {
            finish()
            return
        }
        initTitleBar()

        // ViewModelProviders keeps the same view model across configuration changes, and
        // setOrderInfo is called again on each setup.
        viewModel = ViewModelProviders.of(this).get(OrderDetailViewModel::class.java)
        viewModel.setOrderInfo(orderInfo!!)

        // Observers are bound to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.orderInfoLiveData.observe(this, orderInfoLiveDataObserver)
        viewModel.getCloseOrderStateLiveData().observe(this, closeOrderStateObserver)
        viewModel.getDeleteOrderStateLiveData().observe(this, deleteOrderStateObserver)
        viewModel.getCountDownStateLiveData().observe(this, countDownLiveDataObserver)

        recordList?.layoutManager = LinearLayoutManager(this)
        recordList?.adapter = recordListAdapter
        // 禁止item改变动画
        recordList?.itemAnimator = null

        recordListAdapter.setOnCheckItemBtnClickListener(object : OrderRecordListAdapter.OnCheckItemBtnClickListener {

            override fun onCheckItemBtnClick(cloudId: String) {
                // Opens the record with this cloudId; if it isn't found, the callback posts
                // through recordList so the toast runs on the main thread's queue, and it shows
                // nothing when recordList is null.
                PaymentManager.getRecordBrowser().openRecord(this@OrderDetailActivity, cloudId, {
                    recordList?.post {
                        this@OrderDetailActivity.toast(getString(R.string.record_not_found))
                    }
                })
            }
        })
    }

    /**
     * Cancel button for the close confirmation; it only dismisses the dialog.
     */
    private class CloseOrderCancelListener: MessageDialog.OnConfirmListener {

        override fun onConfirm(dialog: MessageDialog, inputText: String) {
            dialog.dismiss()
        }
    }

    /**
     * Cancel button for the delete confirmation; it only dismisses the dialog.
     */
    private class DeleteOrderCancelListener: MessageDialog.OnConfirmListener {

        override fun onConfirm(dialog: MessageDialog, inputText: String) {
            dialog.dismiss()
        }
    }

    /**
     * Closes the payment-blocking notice dialog it was given.
     */
    private class OrderDialogDismissListener constructor(private val dialog: CustomDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * Back-button handler that finishes the given activity.
     */
    private class FinishActivityClickListener constructor(titleBar: TitleBar, private val activity: OrderDetailActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.finish()
        }
    }

}
