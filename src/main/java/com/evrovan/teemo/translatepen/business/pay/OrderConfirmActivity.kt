package com.evrovan.teemo.translatepen.business.pay

import android.arch.lifecycle.Observer
import android.view.View
import app.ui.dialog.CustomDialog
import app.ui.toast.TextToast
import app.pay.model.LoadStateValue
import app.pay.model.PayStatus
import com.evrovan.dictation.ui.titlebar.TitleBar
import com.evrovan.teemo.translatepen.R

class OrderConfirmActivity : BaseActivity() {

    class BackClickListener(bar: TitleBar, private val activity: OrderConfirmActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            handleExitRequestVia(activity)
        }
    }

    /**
     * Routes an order update by its state: closed, transferring or transfer complete, or anything
     * else (payment).
     */
    class TransOrderStateHandler (val activity: OrderConfirmActivity): (TransOrder) -> Unit {

        inner class ShowPayDialogAction(val order: TransOrder): () -> Unit {

            override fun invoke() {

                // Dismisses the loading dialog, re-enables submit and opens transfer progress.
                // This runs only after the first asset's transfer call completes.
                val dismissAndRefresh = Runnable {

                    activity.mLoadingDialog?.dismiss()

                    changeSubmitStatusVia(activity, true)

                    openTransProgressVia(activity, order)

                }

                postRunnableVia(activity, dismissAndRefresh)
            }

        }

        override fun invoke(transOrder: TransOrder) {

            // Updates that arrive after the activity began finishing are dropped, so no dialog or
            // navigation starts on a closing screen.
            if (activity.isFinishing) {
                return
            }

            val order = transOrder
            
            // closed order: offer to reload its record
            if (order.state == "TOS_CLOSED") {
                // Throws if there is no order info or its record list is empty. Only the first
                // record is offered for reload.
                val simpleOrderInfo= getOrderInfo(activity)!!

                val recordId = simpleOrderInfo.records.first().name

                retryUploadAndCommitOnUIThreadVia(activity, recordId, activity.getString(R.string.tip_order_close));
                return
            }

            // Only the first asset is transferred. With null or empty assets nothing further
            // happens.
            if (order.state == "TOS_TRANSFERRING" || order.state == "TOS_TRANSFER_COMPLETE") {
                val assets = order.assets
                if (assets == null || assets.isEmpty()) {
                    return
                }

                getViewModelVia(activity).transferAssets(assets.first(), ShowPayDialogAction(order))

            } else {

                // Any other state goes to payment. The dialog text is switched before confirmPay.
                activity.mLoadingDialog?.setMessage(activity.getString(R.string.order_pay));

                val payViewModel = getOrderPayViewModelChecked(activity)
                val orderInfo = getOrderInfo(activity)!!
                val reportParams = getOrderCommitReportParamsVia(activity, getOrderInfo(activity)!!);
                payViewModel.confirmPay(orderInfo, reportParams)

            }
        }

    }

    class RetryUploadClickListener (private val dialog: CustomDialog, private val activity: OrderConfirmActivity, state: String, private val recordId: String) :
        View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()

            getViewModelVia(activity).loadRecord(recordId) { record: SimpleRecord? ->

                if (record == null) {
                    TextToast.show("没找到录音记录")
                } else {
                    // A new confirm screen is started with just this record.
                    OrderConfirmActivity.launcher.startWithItems(activity, arrayListOf(record))
                }

                // The activity finishes whether the record was found or not.
                activity.finish()
            }


        }
    }

    class DismissClickListener (private val dialog: CustomDialog) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    inner class ConfirmTransOrderAction(val value: LoadStateValue): () -> Unit {
        override fun invoke() {
            val doAction = Runnable {

                mLoadingDialog?.dismiss()

                changeSubmitStatusVia(this@OrderConfirmActivity, true);

                // value.value must be a ConfirmTransOrderResponse, otherwise the cast throws.
                handleAssetRequestResultVia(this@OrderConfirmActivity, (value.value as ConfirmTransOrderResponse).payStatus);

            }

            postRunnableVia(this@OrderConfirmActivity, doAction)
        }
    }

    class PayResultObserver (info: SimpleOrderInfo, private val activity: OrderConfirmActivity) : Observer<PayStatus> {

        override fun onChanged(status: PayStatus?) {

            // Null emissions are ignored.
            if (status == null) {
                return
            }

            handleAssetRequestResultVia(activity, status)

        }
    }

    class CloseOrderClickListener (private val dialog: CustomDialog, private val activity: OrderConfirmActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
            // closeOrder is called only when the view model field is already set. The activity
            // finishes either way.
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
}
